/*
 * Maps an inflated layout's resource id and root view to the binding class for that layout. A
 * static SparseIntArray turns each of the nineteen R.layout ids into a small local code.
 * getDataBinder switches on that code, checks the root view's tag against the one tag expected for
 * that layout, and builds the matching binding from the component and the view. Ids missing from
 * the table give null rather than an exception. The table is filled once in the static block and
 * afterwards is only read.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.ui.binding.*;

import co.valmera.app.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 19 and none is 0, because SparseIntArray.get returns 0 for an absent
   * key and getDataBinder treats any value not above 0 as unknown.
   */
  private static final int LAYOUT_CHATFRAGMENT = 1;
  private static final int LAYOUT_FRAGMENTLOGINPAGER = 2;
  private static final int LAYOUT_GROWINSTITUTETOOLTIPLAYOUT = 3;
  private static final int LAYOUT_ITEMHEADERBUNDLELAYOUT = 4;
  private static final int LAYOUT_ITEMLANGUAGE = 5;
  private static final int LAYOUT_ITEMMESSAGERECEIVED = 6;
  private static final int LAYOUT_ITEMMESSAGESENT = 7;
  private static final int LAYOUT_ITEMPOLLOPTION = 8;
  private static final int LAYOUT_ITEMPOLLRESULT = 9;
  private static final int LAYOUT_ITEMRAISEDHAND = 10;
  private static final int LAYOUT_ITEMRECOMMENDCOURSE = 11;
  private static final int LAYOUT_ITEMSECTIONLAYOUT = 12;
  private static final int LAYOUT_MESSAGEBLOCKEDPANEL = 13;
  private static final int LAYOUT_MESSAGEPANEL = 14;
  private static final int LAYOUT_POSTERSFRAGMENT = 15;
  private static final int LAYOUT_ROOMFRAGMENT = 16;
  private static final int LAYOUT_RVCHATLAYOUT = 17;
  private static final int LAYOUT_RVROOMLAYOUT = 18;
  private static final int LAYOUT_SESSIONMENUFRAGMENT = 19;

  /**
   * The capacity of 19 matches the nineteen puts in the static block; the array still grows if
   * more entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are the app's layout resource ids and values are the local codes; putting the same key
    // twice would overwrite the earlier entry, so each layout needs its own line.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_fragment, LAYOUT_CHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_pager, LAYOUT_FRAGMENTLOGINPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grow_institute_tooltip_layout, LAYOUT_GROWINSTITUTETOOLTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_bundle_layout, LAYOUT_ITEMHEADERBUNDLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_received, LAYOUT_ITEMMESSAGERECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_sent, LAYOUT_ITEMMESSAGESENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poll_option, LAYOUT_ITEMPOLLOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poll_result, LAYOUT_ITEMPOLLRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_raised_hand, LAYOUT_ITEMRAISEDHAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_course, LAYOUT_ITEMRECOMMENDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_section_layout, LAYOUT_ITEMSECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_blocked_panel, LAYOUT_MESSAGEBLOCKEDPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_panel, LAYOUT_MESSAGEPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.posters_fragment, LAYOUT_POSTERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_fragment, LAYOUT_ROOMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_chat_layout, LAYOUT_RVCHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_room_layout, LAYOUT_RVROOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_menu_fragment, LAYOUT_SESSIONMENUFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not in the table gives 0, which skips the whole switch and ends at the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a root view without a tag throws here instead of returning null, so a
      // missing binding tag fails at this point.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals against one string literal, so a non-string tag or
      // any other string throws that case's IllegalArgumentException; every case returns or
      // throws, so none falls through to the next.
      switch(localizedLayoutId) {
        // Each case pairs one layout with one binding class, and the class names do not follow the
        // layout names, so the pairing must be read from this switch rather than guessed from the
        // names.
        case  LAYOUT_CHATFRAGMENT: {
          if ("layout/chat_fragment_0".equals(tag)) {
            return new ChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPAGER: {
          if ("layout/fragment_login_pager_0".equals(tag)) {
            return new PageInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_GROWINSTITUTETOOLTIPLAYOUT: {
          if ("layout/grow_institute_tooltip_layout_0".equals(tag)) {
            return new MessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for grow_institute_tooltip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERBUNDLELAYOUT: {
          if ("layout/item_header_bundle_layout_0".equals(tag)) {
            return new TwoLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_bundle_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new LanguageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGERECEIVED: {
          if ("layout/item_message_received_0".equals(tag)) {
            return new CommentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_received is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGESENT: {
          if ("layout/item_message_sent_0".equals(tag)) {
            return new TitleDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_sent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOLLOPTION: {
          if ("layout/item_poll_option_0".equals(tag)) {
            // item_poll_option and item_poll_result construct the Impl classes directly, while the
            // other cases construct the binding types named without that suffix.
            return new OptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poll_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOLLRESULT: {
          if ("layout/item_poll_result_0".equals(tag)) {
            return new PollResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poll_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRAISEDHAND: {
          if ("layout/item_raised_hand_0".equals(tag)) {
            return new RaiseHandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_raised_hand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDCOURSE: {
          if ("layout/item_recommend_course_0".equals(tag)) {
            return new CourseCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECTIONLAYOUT: {
          if ("layout/item_section_layout_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_section_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEBLOCKEDPANEL: {
          if ("layout/message_blocked_panel_0".equals(tag)) {
            return new EmojiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_blocked_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEPANEL: {
          if ("layout/message_panel_0".equals(tag)) {
            return new EmojiInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERSFRAGMENT: {
          if ("layout/posters_fragment_0".equals(tag)) {
            return new SharePostsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for posters_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMFRAGMENT: {
          if ("layout/room_fragment_0".equals(tag)) {
            return new ParticipantsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for room_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RVCHATLAYOUT: {
          if ("layout/rv_chat_layout_0".equals(tag)) {
            return new ChatMessagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_chat_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RVROOMLAYOUT: {
          if ("layout/rv_room_layout_0".equals(tag)) {
            return new ParticipantItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_room_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SESSIONMENUFRAGMENT: {
          if ("layout/session_menu_fragment_0".equals(tag)) {
            return new SessionMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for session_menu_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table; for a known id, every case above has
    // already returned a binding or thrown.
    return null;
  }
}
