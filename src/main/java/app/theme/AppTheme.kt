/*
 * Holds the app's current look as process-wide static state. loadTheme reads the stored theme
 * choice and maps it to LIGHT or DARK, and applyTheme writes the matching navigation bar, text,
 * gray and background colours and the bubble gradient strings into companion fields that the
 * getters return. Gradient colour ints are handled separately: getGradientColors reads them once
 * from AppPreferences and caches them, and a theme change leaves that cache as it is.
 * createGradientDrawable builds oval drawables whose radial gradient RadialShaderFactory sizes to
 * the drawable's bounds.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.ids.preferences.AppPreferences
import app.ui.ids.preferences.ThemePreferences
import com.welverel.chatfake.text.R

class AppTheme {
    /**
     * Keeps the gradient's centre and radius as ratios, so the shader follows whatever size the
     * drawable is given.
     */
    private class RadialShaderFactory(private val colors: IntArray, private val centerXRatio: Float, private val centerYRatio: Float, private val radiusRatio: Float)
        : ShapeDrawable.ShaderFactory() {

        /**
         * For example, with ratios 0.5, 0.8 and 1.0 on a 200x100 drawable, the centre is (100, 80)
         * and the radius is min(200, 100) * 1.0 = 100. REPEAT tiling repeats the colour ramp
         * beyond that radius.
         */
        override fun resize(width: Int, height: Int): Shader {
            val centerX = width * centerXRatio
            val centerY = height * centerYRatio
            val radius = Math.min(width, height) * radiusRatio
            return RadialGradient(centerX, centerY, radius, colors, null, Shader.TileMode.REPEAT)
        }
    }

    enum class Theme {
        LIGHT, DARK
    }

    companion object {

        private var gradientColors: IntArray? = null
        /**
         * Stays null until loadTheme or setTheme runs, so getTheme returns null before then.
         */
        private var currentTheme: Theme? = null
        /**
         * These colours keep their starting values until applyTheme overwrites them.
         */
        private var textColor = Color.BLACK
        private var grayColor = Color.parseColor("#999999")
        private var backgroundColor = Color.parseColor("#F0F0F0")
        private var navigationBarColor = Color.BLACK
        private var gradientStrings: Array<String> = arrayOf()

        @JvmStatic
        fun getTheme(): Theme? {
            return currentTheme
        }

        @JvmStatic
        fun setNavigationBarColor(color: Int) {
            navigationBarColor = color
        }

        @JvmStatic
        fun getNavigationBarColor(): Int {
            return navigationBarColor
        }

        @JvmStatic
        fun setGradientStrings(colors: Array<String>) {
            gradientStrings = colors
        }

        // Each entry is a "/"-separated list of colours, e.g. "#FF8FB2/#A997FD/#00E5FF".
        @JvmStatic
        fun getGradientStrings(): Array<String> {
            return gradientStrings
        }

        @JvmStatic
        fun applyGradientBackground(targetView: ImageView?, colors: IntArray) {
            // The fixed ratios put the centre at mid-width and 80% down, with a radius equal to
            // the shorter side. A null view is ignored.
            targetView?.background = createGradientDrawable(colors, 0.5f, 0.8f, 1.0f)
        }

        @JvmStatic
        fun setImageTint(color: Int, vararg imageViews: ImageView?) {
            // Every view passed must be non-null, because a null entry throws at the !! when the
            // loop reaches it.
            for (imageView in imageViews) {
                imageView!!.setColorFilter(color)
            }
        }

        @JvmStatic
        fun setGradientColors(colors: IntArray) {
            gradientColors = colors
        }

        @JvmStatic
        fun createGradientDrawable(colors: IntArray, centerXPos: Float, centerYPos: Float, radius: Float): PaintDrawable {
            val oval = PaintDrawable()
            oval.shape = OvalShape()
            oval.setShaderFactory(RadialShaderFactory(colors, centerXPos, centerYPos, radius))
            return oval
        }


        @JvmStatic
        fun getGrayColor(): Int {
            return grayColor
        }


        @JvmStatic
        fun getBackgroundColor(): Int{
            return backgroundColor
        }

        @JvmStatic
        fun getTextColor(): Int {
            return textColor
        }

        @JvmStatic
        fun getGradientColors(): IntArray {
            try {
                // Preferences are read only while the cache is null. After that, the cached array
                // is returned unchanged until setGradientColors replaces it.
                if (gradientColors == null) {
                    // Stored as color ints separated by "/"
                    val string = AppPreferences.getInstance().getString("key_list_colors_gradient", "")
                    // dropLastWhile removes trailing empty parts, so a stored empty string splits
                    // to [""], becomes an empty array and falls through to the defaults, while
                    // "10/20/" gives [10, 20].
                    val color = string?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

                    if (color != null && color.isNotEmpty()) {
                        val data = IntArray(color.size)
                        for (i in color.indices) {
                            // A part that is not an integer throws NumberFormatException, which is
                            // caught below, and the whole cache is then set to the three fixed
                            // defaults.
                            data[i] = Integer.parseInt(color[i])
                        }
                        gradientColors = data
                    } else {
                        gradientColors = intArrayOf(Color.parseColor("#FF8FB2"), Color.parseColor("#A997FD"), Color.parseColor("#00E5FF"))
                    }
                }
            } catch (e: Exception) {
                gradientColors = intArrayOf(Color.parseColor("#FF8FB2"), Color.parseColor("#A997FD"), Color.parseColor("#00E5FF"))
            }

            return gradientColors!!
        }

        @JvmStatic
        fun loadTheme(context: Context) {
            val theme = ThemePreferences(context)
            val key = theme.theme.key
            val value = theme.theme.preferences.getString(key, theme.theme.defaultValue)

            // Only "black" selects DARK, and any other value gives LIGHT.
            val theme1 = when(value) {
                "black" -> Theme.DARK
                else -> Theme.LIGHT
            }
            setTheme(theme1, context)
        }


        @JvmStatic
        fun setTheme(theme: Theme, context: Context) {
            applyTheme(theme, context)
        }

        private fun applyTheme(theme: Theme, context: Context) {
            currentTheme = theme
            // Both branches set the same gray colour and gradient strings, and they differ only in
            // the navigation bar, text and background colours.
            when (theme) {
                AppTheme.Theme.DARK -> {
                    setNavigationBarColor(Color.BLACK)
                    textColor = Color.WHITE
                    grayColor = ContextCompat.getColor(context, R.color.colorGrayLight)
                    backgroundColor = ContextCompat.getColor(context, R.color.roundRadiusColorDark)

                    setGradientStrings(context.resources.getStringArray(R.array.list_color_gradient_bubble))
                }
                AppTheme.Theme.LIGHT -> {
                    setNavigationBarColor(Color.WHITE)
                    textColor = Color.BLACK
                    grayColor = ContextCompat.getColor(context, R.color.colorGrayLight)
                    backgroundColor = ContextCompat.getColor(context, R.color.roundRadiusColorLight)

                    setGradientStrings(context.resources.getStringArray(R.array.list_color_gradient_bubble))
                }
            }
        }
    }
}
