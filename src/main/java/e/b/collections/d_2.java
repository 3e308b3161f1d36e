/*
 * Stores the UCropView given at construction in a final field.
 */
package e.b.collections;

import com.yalantis.ucrop.view.UCropView;

public class d_2 implements c.f.a.a.d_2 {
  public final UCropView view;

  public d_2(UCropView view) {
    this.view = view;
  }
}
