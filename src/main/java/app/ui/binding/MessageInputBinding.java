/*
 * Holds four typed references into a message input layout: an emoji-capable text field, send and
 * attach buttons, and their LinearLayout. A data-binding subclass fills them through the
 * constructor, and ContentBinding exposes one as inputBar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.vanniktech.emoji.EmojiEditText;

public abstract class MessageInputBinding extends ViewDataBinding {

    public final EmojiEditText messageInput;
    public final ImageButton sendButton;
    public final ImageButton attachButton;
    public final LinearLayout inputLayout;

    public MessageInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EmojiEditText messageInput, ImageButton sendButton, ImageButton attachButton, LinearLayout inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageInput = messageInput;
        this.sendButton = sendButton;
        this.attachButton = attachButton;
        this.inputLayout = inputLayout;
    }
}
