/*
 * A clickable text span that, when tapped, passes the characters between start and end of the
 * captured builder to TextLinkController.openLink.
 */
package app.viewprofile;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan
{
    public final SpannableStringBuilder text;
    public final int start;
    public final int end;
    public final TextLinkController owner;

    public LinkSpan(TextLinkController textLinkController, SpannableStringBuilder spannableStringBuilder, int i, int i2) {
        this.owner=textLinkController;
        this.text = spannableStringBuilder;
        this.start = i;
        this.end = i2;
    }

    @Override
    public void onClick(View view) {
        // The text is read at click time, so later edits to the builder change what is sent, and a
        // shorter builder makes subSequence throw.
        TextLinkController.openLink(this.owner, this.text.subSequence(this.start, this.end).toString());
    }
}
