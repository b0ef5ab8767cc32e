/*
 * Stores a corner size that f writes straight into field a and a() returns; clone() copies it into
 * an object of the same runtime class.
 */
package c.a.b.b.o;

/**
 * A corner of the shape model h, with its size in a. This plain corner is cut; g is rounded.
 */
public class a_2 implements Cloneable {

  float a;

  public float a() {
    return this.a;
  }

  // An independent copy of the same kind of corner
  @Override
  public a_2 clone() {
    try {
      return (a_2) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
