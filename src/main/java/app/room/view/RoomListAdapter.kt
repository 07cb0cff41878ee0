/*
 * Binds one row per ChatParticipant, taking each row's controls from state held in ChatSingleton
 * rather than in the participant. At bind time a row looks up its RemoteInvitation by participant
 * id and scans the raised hands for a matching uid. It then shows or hides the accept/reject
 * layout and the accept button. Click handlers capture those values, so the owning fragment calls
 * notifyItemChanged when invitations or hands change. Presses leave through RoomActionListener,
 * and updateRooms replaces the list in place.
 */
package app.room.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.agora.ChatSingleton
import app.chat.model.ChatParticipant
import app.util.ViewUtils
import co.valmera.app.R
import com.github.siyamed.shapeimageview.CircularImageView
import io.agora.rtm.RemoteInvitation

/**
 * The constructor's list is kept and mutated in place by updateRooms, so getRooms returns that
 * same object.
 */
class RoomListAdapter(private var rooms: ArrayList<ChatParticipant>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Implemented by RoomFragment: onRoomSelected gets a participant or caller id, and the other
     * two get the row's invitation.
     */
    interface RoomActionListener{
        fun onRoomSelected(roomId : String?)
        fun onInvitationTapped(invite: RemoteInvitation)
        fun onInvitationAccepted(invite: RemoteInvitation)
    }

    private lateinit var _context : Context
    private var listener : RoomActionListener? = null

    override fun getItemCount(): Int {
        return rooms.size
    }

    /**
     * Throws UninitializedPropertyAccessException if called before the first onCreateViewHolder
     * sets the context.
     */
    fun getAppContext() : Context{
        return _context
    }

    fun getRooms() : ArrayList<ChatParticipant>{
        return rooms
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is RoomViewHolder -> {
                val room = rooms[position]
                // Null when ChatSingleton holds no invitation keyed by this participant's id.
                val invitation = ChatSingleton.getOrCreateInstance().getInvitations()[room.id] as RemoteInvitation?

                var isRaisedHand = false

                // isTutor is compared to true, so only a row flagged as tutor shows the admin
                // label.
                if (room.isTutor == true){
                    holder.getAdminText().visibility = View.VISIBLE
                }else{
                    holder.getAdminText().visibility = View.GONE
                }

                ViewUtils.loadUserAvatar(holder.getAvatar(), room.imageUrl, room.name) // to set image

                holder.getNameText().text = room.name

                // Any raised hand whose uid equals the participant id marks the row; later entries
                // cannot clear it.
                for (raisedHand in ChatSingleton.getOrCreateInstance().getRaisedHands()){
                    if (room.id == raisedHand.uid){
                        isRaisedHand = true
                    }
                }

                // No invitation and no hand hides the layout, and a raised hand alone shows it
                // with reject only. Invitation states 4 and 2 show reject only, 5, 6 and 3 hide
                // the layout, and any other state shows both buttons.
                if (invitation == null){
                    holder.getAcceptRejectLayout().visibility = View.GONE
                    if (isRaisedHand){
                        holder.getAcceptRejectLayout().visibility = View.VISIBLE
                        holder.getAcceptButton().visibility = View.GONE
                    }
                }else{
                    holder.getAcceptRejectLayout().visibility = View.VISIBLE
                    when(invitation.state){
                        4, 2 -> {
                            holder.getAcceptButton().visibility = View.GONE
                        }
                        5, 6, 3 -> {
                            holder.getAcceptRejectLayout().visibility = View.GONE
                        }else -> {
                        holder.getAcceptButton().visibility = View.VISIBLE
                    }
                    }
                }

                // Both handlers capture invitation and isRaisedHand from this bind, so a row must
                // be rebound before a press can see newer state.
                val acceptButton = holder.getAcceptButton()
                acceptButton.setOnClickListener {
                    if (invitation != null){
                        listener?.onInvitationAccepted(invitation)
                    }
                }

                val rejectButton = holder.getRejectButton()
                // With no invitation, reject sends the participant id to onRoomSelected only if a
                // hand is raised, and otherwise does nothing. In invitation state 4 it sends the
                // caller id there; any other invitation goes to onInvitationTapped.
                rejectButton.setOnClickListener {
                    if (invitation == null){
                        if (isRaisedHand){
                            listener?.onRoomSelected(room.id)
                        }
                    }else if(invitation.state == 4){
                        listener?.onRoomSelected(invitation.callerId)
                    }else{
                        listener?.onInvitationTapped(invitation)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // The parent's context is stored on every holder creation and read back through
        // getAppContext for inflating.
        setContext(context)
        val inflater = LayoutInflater.from(getAppContext())
        val roomView = inflater.inflate(R.layout.adapter_room_fragment, parent,false)
        return RoomViewHolder(roomView)
    }

    /**
     * Passing getRooms() itself would empty it before copying, since clear runs on that same list;
     * RoomFragment passes a fresh copy.
     */
    fun updateRooms(newRooms: ArrayList<ChatParticipant>){
        rooms.clear()
        rooms.addAll(newRooms)
        notifyDataSetChanged()
    }

    fun setContext(context: Context) {
        _context = context
    }

    fun setListener(listener: RoomActionListener) {
        this.listener = listener
    }

    class RoomViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        private val avatar : CircularImageView = itemView.findViewById(R.id.ivImage)
        private val nameText : TextView = itemView.findViewById(R.id.tvName)
        private val adminText : TextView = itemView.findViewById(R.id.tvAdmin)
        private val acceptRejectLayout : LinearLayout = itemView.findViewById(R.id.llAcceptReject)
        private val acceptButton : ImageView = itemView.findViewById(R.id.ivAccept)
        private val rejectButton : ImageView = itemView.findViewById(R.id.ivReject)
        private val micButton : ImageView = itemView.findViewById(R.id.ivMic)

        fun getAcceptButton() : ImageView{
            return acceptButton
        }

        fun getAvatar() : CircularImageView{
            return avatar
        }

        fun getRejectButton() : ImageView{
            return rejectButton
        }

        fun getAcceptRejectLayout() : LinearLayout{
            return acceptRejectLayout
        }

        fun getAdminText() : TextView{
            return adminText
        }

        fun getNameText() : TextView{
            return nameText
        }
    }
}
