package app.help;

/**
 * A set of types used by the help entries.
 */
public interface Types {
  
  /** A position on the screen. */
  public enum Position {
    /**
     * Nine positions forming a three-by-three grid, listed row by row, top first.
     */
    LEFT_TOP, CENTER_TOP, RIGHT_TOP,
    LEFT_CENTER, CENTER, RIGHT_CENTER,
    LEFT_BOTTOM, CENTER_BOTTOM, RIGHT_BOTTOM
  }
  
  /** The mode of a trigger. */
  public enum TriggerMode {
    NONE,
    FIRST_TRIGGER,
  }

}
