package e.b.collections;

import com.yalantis.ucrop.view.UCropView;

/**
 * Only keeps the view it was built for.
 */
public class c_2 implements c.f.a.a.c_2 {
  public final UCropView a;

  public c_2(UCropView view) {
    a = view;
  }
}
