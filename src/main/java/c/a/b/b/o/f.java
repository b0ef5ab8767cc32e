/*
 * Static factories for corners and edges; a(int, int) chooses the corner class from family and
 * stores size, widened to float, in the corner's package-private field.
 */
package c.a.b.b.o;

/**
 * Makes the corners and edges of the shape model h. Each call gives a new object, since h
 * changes corner sizes in place.
 */
public class f {

  // The default corner: rounded, size 0
  public static a_2 a() {
    return new g();
  }

  // Family 1 (cut) gives a plain corner; 0 (rounded) or any other a g
  public static a_2 a(int family, int size) {
    a_2 corner = family == 1 ? new a_2() : new g();
    corner.a = size;
    return corner;
  }

  // The default edge
  public static c_2 b() {
    return new c_2();
  }
}
