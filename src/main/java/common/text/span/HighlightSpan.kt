package common.text.span

import android.graphics.Color
import android.text.style.ForegroundColorSpan

/**
 * Text in the app's highlight colour.
 */
class HighlightSpan : ForegroundColorSpan(Color.parseColor("#FF5C6C"))
