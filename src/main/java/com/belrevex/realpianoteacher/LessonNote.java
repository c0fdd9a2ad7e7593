/*
 * Holds one note's kind and vertical position. Each update moves the note down by the shared
 * fallSpeed times dt and flags game over once it passes a limit. Because both statics are shared,
 * one note reaching its limit in update halts every note.
 */
package com.belrevex.realpianoteacher;

public class LessonNote {
    public int kind;
    public int positionY;
    public boolean active;
    /**
     * update sets it to 0 on game over and never restores it, so the caller must set it again to
     * resume falling.
     */
    public static float fallSpeed = 210f;
    /**
     * Reset to false by every constructor call, so creating a note clears a previous game over.
     */
    public static boolean gameOver = false;

    public LessonNote(int kind, int positionY){
        this.kind = kind;
        this.positionY = positionY;
        this.active = true;
        gameOver = false;
    }

	public void setActive(boolean active) {
	    this.active = active;
	}

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    /**
     * Example: at 210 and dt 0.05, the step is 10.5, and the int compound assignment truncates 100
     * + 10.5 to 110.
     */
    public void update(float dt){
        // notes of kind 900 do not move
        if(this.kind != 900){
            this.positionY += fallSpeed*dt;
        }

        // An active note ends the game past 400, while an inactive one ends it past 300.
        if(active){
            if(this.positionY > 400){
                fallSpeed = 0;
                gameOver = true;
            }
        }
        else if(this.positionY > 300){
            fallSpeed = 0;
            gameOver = true;
        }
    }

    /**
     * Same as update, but leaves fallSpeed untouched, so notes keep falling after game over.
     */
    public void update2(float dt){
        if(this.kind != 900){
            this.positionY += fallSpeed*dt;
        }

        if(active){
            if(this.positionY > 400){
                gameOver = true;
            }
        }
        else if(this.positionY > 300){
            gameOver = true;
        }
    }
}
