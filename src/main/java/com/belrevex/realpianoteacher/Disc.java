package com.belrevex.realpianoteacher;

/**
 * A disc of the World: it falls down its column, and one that leaves the bottom of the 480 px
 * frame unhit is a miss of its World. A disc parked below the frame (y past 480) stays there.
 */
public class Disc {
	/** Pixels a second, the speed of the falling notes (LessonNote). */
	public static final float FALL_SPEED = 210f;

	public float x;
	public float y;

	public Disc(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void update(float deltaTime, World world) {
		if (y > 480) {
			return;
		}
		y += FALL_SPEED * deltaTime;
		if (y > 480) {
			world.misses++;
		}
	}
}
