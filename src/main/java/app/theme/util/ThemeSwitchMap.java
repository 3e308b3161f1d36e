package app.theme.util;

import app.theme.AppTheme;

public final class ThemeSwitchMap {
    // Maps theme ordinals to the case indices used when switching on the theme.
    public static final int[] $SwitchMap$app$theme$AppTheme$Theme = new int[AppTheme.Theme.values().length];

    static {
        // Only LIGHT gets a case index; every other theme keeps 0, which matches no case.
        $SwitchMap$app$theme$AppTheme$Theme[AppTheme.Theme.LIGHT.ordinal()] = 1;
    }
}
