// Stand-in for uCrop's obfuscated bitmap load callback (com.yalantis:ucrop is not served).
package c.f.a.a;

public interface b_2 {

    void a(Exception e);
}
