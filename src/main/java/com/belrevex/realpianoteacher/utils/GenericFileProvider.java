/*
 * Subclasses the androidx FileProvider unchanged, under its own class name.
 */
package com.belrevex.realpianoteacher.utils;

public class GenericFileProvider extends androidx.core.content.FileProvider {
}
