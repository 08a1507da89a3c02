// Stand-in for the HtmlTextView library (not served): a TextView showing HTML through android.text.Html.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {
    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the HTML; local drawables are not needed here. */
    public void setHtmlFromString(String html, boolean useLocalDrawables) {
        // Ignores useLocalDrawables and loads no images, which the library does.
        setText(Html.fromHtml(html));
    }
}
