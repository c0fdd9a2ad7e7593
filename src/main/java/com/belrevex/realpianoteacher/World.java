/*
 * Holds the state of one round: three discs that share one randomly chosen column, a miss count
 * and a listener for disc hits. The constructor places the discs, update advances all three and
 * passes this world to each, and isGameOver ends the round at 25 misses.
 */
package com.belrevex.realpianoteacher;

import java.util.List;
import java.util.Random;

public class World {
	public interface WorldListener {
		public void hitDiscOne();
		public void hitDiscTwo();
		public void hitDiscThree();
	}

	/**
	 * Null until setWorldListener is called.
	 */
	WorldListener listener;
	List<Disc> discs;
	public Disc discOne;
	public Disc discTwo;
	public Disc discThree;
	public int misses;

	public void setWorldListener(WorldListener worldListener) {
		listener = worldListener;
	}

	public World() {
		// randomly select columns
        float x = -4;
        Random random = new Random();
        // nextInt(17) picks one of the 17 cases, 0 to 16, each with a fixed x, so the default
        // never runs and the -4 above is only used as the case 0 value.
        switch (random.nextInt(17)) {
            case 0:
                x = -4f;
                break;
            case 1:
                x = 38f;
                break;
            case 2:
                x = 83f;
                break;
            case 3:
                x = 129f;
                break;
            case 4:
                x = 168f;
                break;
            case 5:
                x = 230f;
                break;
            case 6:
                x = 272f;
                break;
            case 7:
                x = 318f;
                break;
            case 8:
                x = 363f;
                break;
            case 9:
                x = 407f;
                break;
            case 10:
                x = 453f;
                break;
            case 11:
                x = 493f;
                break;
            case 12:
                x = 552f;
                break;
            case 13:
                x = 597f;
                break;
            case 14:
                x = 641f;
                break;
            case 15:
                x = 689f;
                break;
            case 16:
                x = 727f;
                break;
            default:
                break;
        }

		// All three discs get the same x; the first starts at y -150 and the other two at 481.
		discOne = new Disc(x, -150);
		discTwo = new Disc(x, 481f);
		discThree = new Disc(x, 481f);
		misses = 0;
	}

	public boolean isGameOver() {
		
		// Ends the round once misses reaches 25.
		if (misses >= 25)
			return true;
		else
			return false;
	}

	public void update(float deltaTime) {

		// Advanced in the fixed order one, two, three each frame, each given this world.
		discOne.update(deltaTime, this);
		discTwo.update(deltaTime, this);
		discThree.update(deltaTime, this);
	}

}
