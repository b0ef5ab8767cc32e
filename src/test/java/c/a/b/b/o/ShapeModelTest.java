/*
 * Robolectric tests of the shape model h that cover building it from style attributes, copying,
 * change listeners and the boolean queries i() and j(). assertCorner tells a rounded corner from a
 * cut one by whether it is a g, and compares its size exactly.
 */
package c.a.b.b.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;

import com.SolmeLia.bethariasonata.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeModelTest {

  /**
   * With overlay true, ShapeOverlay is laid over the base ShapeBase; otherwise ShapeOverlay alone
   * is the shape appearance, with no overlay.
   */
  private static h fromAttributes(boolean overlay, int defaultCornerSize) {
    AttributeSet attrs = overlay
        ? Robolectric.buildAttributeSet()
            .addAttribute(R.attr.shapeAppearance, "@style/ShapeBase")
            .addAttribute(R.attr.shapeAppearanceOverlay, "@style/ShapeOverlay").build()
        : Robolectric.buildAttributeSet().addAttribute(R.attr.shapeAppearance, "@style/ShapeOverlay").build();
    return new h(RuntimeEnvironment.getApplication(), attrs, 0, 0, defaultCornerSize);
  }

  // Top-left g(), top-right h(), bottom-right c(), bottom-left b()
  private static void assertCorner(a_2 corner, boolean rounded, float size) {
    assertEquals(rounded, corner instanceof g);
    // A delta of 0 means the float size must match exactly.
    assertEquals(size, corner.a(), 0);
  }

  @Test
  public void attributesGiveEachCornerWithFallbacks() {
    h shape = fromAttributes(true, 0);
    assertCorner(shape.g(), false, 16);
    assertCorner(shape.h(), true, 8);
    assertCorner(shape.c(), false, 8);
    assertCorner(shape.b(), false, 4);
    // Every edge must be the plain c_2 itself, not a subclass.
    assertSame(c_2.class, shape.a().getClass());
    assertSame(c_2.class, shape.d().getClass());
    assertSame(c_2.class, shape.e().getClass());
    assertSame(c_2.class, shape.f().getClass());

    // Without the base style: rounded corners, the default size where none is given
    h overlayOnly = fromAttributes(false, 5);
    assertCorner(overlayOnly.g(), true, 5);
    assertCorner(overlayOnly.h(), true, 5);
    assertCorner(overlayOnly.b(), true, 4);
  }

  @Test
  public void copyHasCornersOfItsOwn() {
    h shape = new h();
    assertCorner(shape.g(), true, 0);
    // The copy gets corner objects of its own, so changing the copy's sizes leaves the original's
    // corners at 0.
    h copy = new h(shape);
    assertNotSame(shape.g(), copy.g());
    // The first size goes to g() and the last to b().
    copy.a(1, 2, 3, 4);
    assertCorner(copy.g(), true, 1);
    assertCorner(copy.b(), true, 4);
    assertCorner(shape.g(), true, 0);
    assertCorner(shape.b(), true, 0);
  }

  @Test
  public void listenersHearOncePerChange() {
    h shape = new h();
    int[] notices = {0};
    // The counter is an array because a lambda can only capture effectively final locals.
    shape.a(() -> notices[0]++);
    shape.a(3F);
    assertEquals(1, notices[0]);
    // Setting the same size again sends no notice.
    shape.a(3F);
    assertEquals(1, notices[0]);
    // Only the last corner changes, from 3 to 7, which gives one more notice.
    shape.a(3F, 3F, 3F, 7F);
    assertEquals(2, notices[0]);
    assertCorner(shape.b(), true, 7);
  }

  @Test
  public void queries() {
    h shape = new h();
    assertTrue(shape.i());
    assertFalse(shape.j());
    // Unequal sizes make i() false.
    shape.a(1, 1, 1, 2);
    assertFalse(shape.i());
    // With all four sizes at -1, j() is true; a single 0 among them at 528 makes it false.
    shape.a(-1F);
    assertTrue(shape.j());
    shape.a(-1, -1, 0, -1);
    assertFalse(shape.j());
    h cut = fromAttributes(true, 0);
    // That shape mixes cut and rounded corners, so i() stays false even when all sizes are equal.
    cut.a(2F);
    assertFalse(cut.i());
  }
}
