/*
 * Holds a shape made of four corner objects and four edge objects, filled from defaults, from a
 * copy, or from ShapeAppearance style attributes read through a Context. Package-private setters
 * replace one slot by reference and report whether it changed. The float setters write a size into
 * the corner objects in place. The public four-size setter combines them and notifies listeners
 * only when at least one size changed. Listeners are kept in insertion order and told of changes
 * through their single b() callback, while the getters hand out the held objects directly.
 */
package c.a.b.b.o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import c.a.b.b.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds four corners and four edges (e, f_3, g, h) plus change listeners. The constructors fill
 * them through setters in this order: c sets the top-left corner, d the top-right, b the
 * bottom-right, a the bottom-left; d sets e, c sets f_3, a sets g, b sets h for edges.
 */
public class h {

  /**
   * Each corner slot has one reference setter and one in-place size setter: top-left c(a_2) and
   * d(float), top-right d(a_2) and e(float), bottom-right b(a_2) and c(float), bottom-left a(a_2)
   * and b(float); the getters are g(), h(), c() and b() in the same corner order.
   */
  private c.a.b.b.o.a_2 topLeftCorner;

  private c.a.b.b.o.a_2 topRightCorner;

  private c.a.b.b.o.a_2 bottomRightCorner;

  private c.a.b.b.o.a_2 bottomLeftCorner;

  /**
   * Edge getters do not match the edge setters by letter: e is read by f(), f_3 by e(), g by a()
   * and h by d().
   */
  private c_2 e;

  private c_2 f_3;

  private c_2 g;

  private c_2 h;

  /**
   * Listeners are kept in registration order, and adding one already present (by equals) leaves
   * the set unchanged; a null entry can be stored, and k() skips it.
   */
  private final Set<a_2> i = new LinkedHashSet<>();

  public h() {
    c(f.a());
    d(f.a());
    b(f.a());
    a(f.a());
    b(f.b());
    d(f.b());
    c(f.b());
    a(f.b());
    k();
  }

  public h(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    this(context, attrs, defStyleAttr, defStyleRes, 0);
  }

  public h(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultCornerSize) {
    // Only the two style resource ids are read here, with 0 stored when an attribute is absent;
    // the array is recycled before the appearance style is read in a(...).
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
    int shapeAppearance = attributes.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
    int shapeAppearanceOverlay = attributes.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
    attributes.recycle();
    this.a(context, shapeAppearance, shapeAppearanceOverlay, defaultCornerSize);
  }

  /**
   * Each corner and edge is taken from the matching getter of other and passed through clone()
   * before being stored; other's listeners are not carried over, since i starts empty.
   */
  public h(h other) {
    this.c(other.g().clone());
    this.d(other.h().clone());
    this.b(other.c().clone());
    this.a(other.b().clone());
    this.b(other.d().clone());
    this.d(other.f().clone());
    this.c(other.e().clone());
    this.a(other.a().clone());
  }

  /**
   * Builds the four corners from a shape appearance style, optionally overlaid, then replaces
   * every edge with f.b(); the setters' change flags are ignored.
   */
  private final void a(Context context, int shapeAppearance, int shapeAppearanceOverlay, int defaultCornerSize) {
    Context themedContext = context;
    int styleRes = shapeAppearance;
    // An overlay style is applied on top of the base appearance theme
    if (shapeAppearanceOverlay != 0) {
      // The base style becomes the wrapper's theme and the overlay becomes the style read, so
      // attributes the overlay leaves unset can still resolve from the base through that theme.
      themedContext = new ContextThemeWrapper(context, shapeAppearance);
      styleRes = shapeAppearanceOverlay;
    }

    TypedArray attributes = themedContext.obtainStyledAttributes(styleRes, R.styleable.ShapeAppearance);
    // Two fallback levels: a per-corner family falls back to cornerFamily, which falls back to 0.
    int cornerFamily = attributes.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
    int familyTopLeft = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
    int familyTopRight = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
    int familyBottomRight = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
    int familyBottomLeft = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
    // Sizes fall back the same way. Example: cornerSize 8px with only cornerSizeTopLeft 16px gives
    // 16, 8, 8, 8 for top-left, top-right, bottom-right, bottom-left; with neither set, all four
    // get defaultCornerSize.
    int cornerSize = attributes.getDimensionPixelSize(R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
    int sizeTopLeft = attributes.getDimensionPixelSize(R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
    int sizeTopRight = attributes.getDimensionPixelSize(R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
    int sizeBottomRight = attributes.getDimensionPixelSize(R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
    int sizeBottomLeft = attributes.getDimensionPixelSize(R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
    this.c(f.a(familyTopLeft, sizeTopLeft));
    this.d(f.a(familyTopRight, sizeTopRight));
    this.b(f.a(familyBottomRight, sizeBottomRight));
    this.a(f.a(familyBottomLeft, sizeBottomLeft));
    this.d(f.b());
    this.c(f.b());
    this.a(f.b());
    this.b(f.b());
    attributes.recycle();
  }

  /**
   * Reference setters compare by identity, not equals, so an equal but distinct object still
   * counts as a change and replaces the slot.
   */
  private boolean a(c.a.b.b.o.a_2 corner) {
    boolean changed = false;
    if (this.bottomLeftCorner != corner) {
      this.bottomLeftCorner = corner;
      changed = true;
    }
    return changed;
  }

  /**
   * Writes into the bottom-left corner object itself rather than replacing it, so every holder of
   * that same object sees the new size. It returns false when the value is already equal and
   * dereferences the slot first, so the slot must be filled.
   */
  private boolean b(float size) {
    c.a.b.b.o.a_2 corner = this.bottomLeftCorner;
    boolean changed;
    if (corner.a != size) {
      corner.a = size;
      changed = true;
    } else {
      changed = false;
    }

    return changed;
  }

  private boolean b(c.a.b.b.o.a_2 corner) {
    boolean changed = false;
    if (this.bottomRightCorner != corner) {
      this.bottomRightCorner = corner;
      changed = true;
    }
    return changed;
  }

  private boolean c(float size) {
    c.a.b.b.o.a_2 corner = this.bottomRightCorner;
    boolean changed;
    if (corner.a != size) {
      corner.a = size;
      changed = true;
    } else {
      changed = false;
    }

    return changed;
  }

  private boolean d(c.a.b.b.o.a_2 corner) {
    boolean changed = false;
    if (this.topRightCorner != corner) {
      this.topRightCorner = corner;
      changed = true;
    }
    return changed;
  }

  private boolean c(c.a.b.b.o.a_2 corner) {
    boolean changed = false;
    if (this.topLeftCorner != corner) {
      this.topLeftCorner = corner;
      changed = true;
    }
    return changed;
  }

  private boolean e(float size) {
    c.a.b.b.o.a_2 corner = this.topRightCorner;
    boolean changed;
    if (corner.a != size) {
      corner.a = size;
      changed = true;
    } else {
      changed = false;
    }

    return changed;
  }

  private boolean d(float size) {
    c.a.b.b.o.a_2 corner = this.topLeftCorner;
    boolean changed;
    if (corner.a != size) {
      corner.a = size;
      changed = true;
    } else {
      changed = false;
    }

    return changed;
  }

  private boolean b(c_2 edge) {
    boolean changed = false;
    if (this.h != edge) {
      this.h = edge;
      changed = true;
    }
    return changed;
  }

  private boolean c(c_2 edge) {
    boolean changed = false;
    if (this.f_3 != edge) {
      this.f_3 = edge;
      changed = true;
    }
    return changed;
  }

  private boolean d(c_2 edge) {
    boolean changed = false;
    if (this.e != edge) {
      this.e = edge;
      changed = true;
    }
    return changed;
  }

  private boolean a(c_2 edge) {
    boolean changed = false;
    if (this.g != edge) {
      this.g = edge;
      changed = true;
    }
    return changed;
  }

  // Notifies every registered listener that the shape has changed
  private void k() {
    // Listeners are called in registration order, each once per call.
    for (a_2 listener : this.i) {
      if (listener != null) {
        listener.b();
      }
    }
  }

  public c_2 e() {
    return this.f_3;
  }

  public c.a.b.b.o.a_2 b() {
    return this.bottomLeftCorner;
  }

  public c.a.b.b.o.a_2 c() {
    return this.bottomRightCorner;
  }

  public c_2 a() {
    return this.g;
  }

  public c_2 f() {
    return this.e;
  }

  public c_2 d() {
    return this.h;
  }

  public c.a.b.b.o.a_2 g() {
    return this.topLeftCorner;
  }

  public c.a.b.b.o.a_2 h() {
    return this.topRightCorner;
  }

  // True when all edges are plain, all corners share one size and all corners are of type g
  public boolean i() {
    boolean plainEdges;
    // getClass().equals(c_2.class) accepts only exact c_2 instances, so an edge of any subclass of
    // c_2 makes plainEdges false.
    if (this.h.getClass().equals(c_2.class) && this.f_3.getClass().equals(c_2.class) && this.e.getClass().equals(c_2.class) && this.g.getClass().equals(c_2.class)) {
      plainEdges = true;
    } else {
      plainEdges = false;
    }

    float size = this.topLeftCorner.a();
    boolean sameSize;
    // Sizes are compared with ==, so 8.0 and 8.0001 count as different.
    if (this.topRightCorner.a() == size && this.bottomLeftCorner.a() == size && this.bottomRightCorner.a() == size) {
      sameSize = true;
    } else {
      sameSize = false;
    }

    boolean roundedCorners;
    if (this.topRightCorner instanceof g && this.topLeftCorner instanceof g && this.bottomRightCorner instanceof g && this.bottomLeftCorner instanceof g) {
      roundedCorners = true;
    } else {
      roundedCorners = false;
    }

    // The non-short-circuit & evaluates all three flags, and the result is true only when every
    // one holds.
    return plainEdges & sameSize & roundedCorners;
  }

  public void a(float size) {
    this.a(size, size, size, size);
  }

  public void a(float topLeft, float topRight, float bottomRight, float bottomLeft) {
    // Uses | rather than || so all four setters always run; with ||, a change to the top-left
    // corner would skip writing the others. Example: a(4, 4, 8, 8) on corners all at 4 writes 8 to
    // the two bottom corners, gets true and calls k() once.
    if (this.d(topLeft) | this.e(topRight) | this.c(bottomRight) | this.b(bottomLeft)) {
      this.k();
    }

  }

  // True when every corner size is -1
  public boolean j()
  {
    // Exact comparison with -1.0F over top-right, top-left, bottom-left and bottom-right, so each
    // of the four corners is checked.
    return h().a() == -1.0F
        && g().a() == -1.0F
        && b().a() == -1.0F
        && c().a() == -1.0F;
  }

  /**
   * Registration goes through the set, so a listener added twice is stored once.
   */
  void a(h.a_2 listener) {
    this.i.add(listener);
  }

  /**
   * Removing a listener that was never added leaves the set as it was.
   */
  void b(h.a_2 listener) {
    this.i.remove(listener);
  }

  // Listener told about shape changes
  public interface a_2 {
    /**
     * Called by k() for each non-null registered listener whenever the four-size setter reports a
     * change.
     */
    void b();
  }
}
