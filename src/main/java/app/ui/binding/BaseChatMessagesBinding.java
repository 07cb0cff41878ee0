/*
 * Abstract data binding for a chat layout that exposes three included sub-layout bindings; a
 * subclass supplies the binding logic and passes the already-built child bindings up through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseChatMessagesBinding extends ViewDataBinding {
  public final ItemBaseBinding receivedMessage;

  public final BaseTitleDescriptionBinding sentMessage;

  public final SceneElementBinding raisedHand;

  public BaseChatMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemBaseBinding receivedMessage, BaseTitleDescriptionBinding sentMessage,
      SceneElementBinding raisedHand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receivedMessage = receivedMessage;
    this.sentMessage = sentMessage;
    this.raisedHand = raisedHand;
  }
}
