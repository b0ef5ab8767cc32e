package c.a.b.b.o;

/**
 * The rounded corner.
 */
public class g extends a_2 {
}
