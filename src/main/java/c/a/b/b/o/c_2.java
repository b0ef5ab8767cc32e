/*
 * A stateless edge whose clone() returns a new object of the same runtime class through
 * Object.clone.
 */
package c.a.b.b.o;

/**
 * The plain edge of the shape model h.
 */
public class c_2 implements Cloneable {

  @Override
  public c_2 clone() {
    try {
      return (c_2) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
