/*
 * Stores the UCropView given at construction in a final field.
 */
package e.b.collections;

import com.yalantis.ucrop.view.UCropView;

public class c_2 implements c.f.a.a.c_2 {
  public final UCropView view;

  public c_2(UCropView view) {
    this.view = view;
  }
}
