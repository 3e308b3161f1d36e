// Stand-in for an obfuscated uCrop view callback (com.yalantis:ucrop is not served).
package c.f.a.a;

public interface d_2 {
}
