/*
 * Declares Marker, an empty interface with no members that types can implement as a tag.
 */
package com.belrevex.realpianoteacher.markers;

public interface Marker {

}
