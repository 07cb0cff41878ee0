/*
 * Shows the room's participant list in a RecyclerView and keeps it in step with chat events from
 * ChatSingleton. bindViews injects and attaches the presenter and subscribes to the event bus. It
 * then builds the adapter with a listener that forwards row actions to ChatSingleton, and asks for
 * members. A ParticipantsEvent drives loadParticipants, which resolves each id to a name and image
 * from a shared cache or the presenter, then replaces the rows with a tutor row first. Other
 * events only rebind one matching row, and both subscriptions share one CompositeDisposable.
 */
package app.room.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.agora.ChatSingleton
import app.chat.event.CallEndedEvent
import app.chat.event.IncomingCallEvent
import app.chat.event.LogoutEvent
import app.chat.event.ParticipantsEvent
import app.chat.event.RemoteInvitationEvent
import app.chat.event.UserIdEvent
import app.chat.model.ChatParticipant
import app.inject.payactivity.isNotEmpty
import app.ui.base.BaseFragment
import app.ui.base.PresenterView
import app.ui.base.SessionView
import app.util.ErrorLogger
import co.valmera.app.R
import co.valmera.app.data.model.base.StudentBaseModel
import io.agora.rtm.RemoteInvitation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RoomFragment : BaseFragment(), SessionView {

    @Inject
    lateinit var presenter: StudentFetchContract<*>
    var adapter : RoomListAdapter? = null

    private val disposables = CompositeDisposable()

    companion object Factory {

        fun newInstance(bundle: Bundle?): Fragment {
            val fragment = RoomFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_room, container, false)
    }

    override fun bindViews(view: View) {
        // Injection must run before the presenter is used; the presenter is typed with a star
        // projection, so attaching this fragment needs the unchecked cast.
        appComponent.injectRoomFragment(this)
        (presenter as PresenterView<SessionView>).attachPresenter(this)

        // The bus subscription exists before fetchMembers is first called at the end of this
        // method.
        subscribeInvitationEvents()

        val rooms = arrayListOf<ChatParticipant>()
        adapter = RoomListAdapter(rooms)
        adapter?.setListener(object : RoomListAdapter.RoomActionListener{
            // Reached from the adapter's reject button, with a participant id or an invitation's
            // caller id; a null id is ignored.
            override fun onRoomSelected(roomId: String?) {
                if (roomId != null){
                    ChatSingleton.getOrCreateInstance().endRaiseHand(roomId)
                }
            }

            // After refusing, the caller's row is rebound so the adapter re-reads the invitation;
            // the row's click handlers were captured at its last bind.
            override fun onInvitationTapped(invite: RemoteInvitation) {
                ChatSingleton.getOrCreateInstance().refuseInvitation(invite)
                val i = adapter?.getRooms()?.indexOfFirst { it.id == invite.callerId }
                if (i != null){
                    adapter?.notifyItemChanged(i)
                }
            }

            override fun onInvitationAccepted(invite: RemoteInvitation) {
                ChatSingleton.getOrCreateInstance().acceptInvitation(invite)
            }
        })
        view.findViewById<RecyclerView>(R.id.room_list).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.room_list).adapter = adapter
        // A manual refresh asks for members again and hides the spinner at once, without waiting
        // for the participant list.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            ChatSingleton.getOrCreateInstance().fetchMembers()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        // The first load keeps the spinner up until loadParticipants ends, on success or on error.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        ChatSingleton.getOrCreateInstance().fetchMembers()
    }

    /**
     * The id equal to the class id is filtered out and comes back as the tutor row at index 0. For
     * example, ids "7", "12" and "30" with class id 7 look up or fetch 12 and 30, then show the
     * tutor followed by those two.
     */
    fun loadParticipants(ids: List<String>) {
        disposables.add(
            Observable.fromIterable(ids)
                .subscribeOn(Schedulers.io())
                .filter {
                    ChatSingleton.getOrCreateInstance().getClassId().toString() != it
                }
                .flatMap { id ->
                    val map = ChatSingleton.getOrCreateInstance().getStudentMap()
                    // The student map is a cache shared through ChatSingleton: a hit is used as
                    // is, and a miss is fetched and stored so later events skip the network.
                    if (map.containsKey(id)) {
                        Observable.just(map[id])
                    } else {
                        // A non-numeric id makes toInt throw, which sends the whole chain to the
                        // error handler; retry(3) resubscribes a failed fetch up to three more
                        // times.
                        presenter.fetchStudentTabs(id.toInt())

                            .flatMap {
                                val model =
                                    StudentBaseModel(id.toInt(), it.data.metaData.name, it.data.metaData.imageUrl)
                                map[id] = model
                                return@flatMap Observable.just(model)
                            }.retry(3)

                    }
                }
                .flatMap {
                    val participant = ChatParticipant()
                    participant.id = it.id.toString()
                    participant.name = it.name
                    participant.imageUrl = it.imageUrl
                    Observable.just(participant)
                }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val tutor = ChatParticipant()
                    tutor.id = ChatSingleton.getOrCreateInstance().getClassId().toString()
                    tutor.name = ChatSingleton.getOrCreateInstance().getStudentName()
                    tutor.imageUrl = ChatSingleton.getOrCreateInstance().getUserName()
                    tutor.isTutor = true
                    it.add(0,tutor)
                    adapter?.updateRooms(ArrayList(it))
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                },{
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    Log.d("ROOM_FRAGMENT",it.message ?: "Error")
                }))
    }

    fun subscribeInvitationEvents() {
        disposables.add(ChatSingleton.getOrCreateInstance().getEventBus()
            .observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                when (event) {
                    is ParticipantsEvent -> {
                        loadParticipants(event.participantIds)
                    }
                    is LogoutEvent -> {
                        ChatSingleton.getOrCreateInstance().fetchMembers()
                    }
                    is UserIdEvent -> {
                        // Rebinds the row whose id matches, so the adapter re-reads invitations
                        // and raised hands for it.
                        if (event.userId.isNotEmpty()) {
                            val index =adapter?.getRooms()?.indexOfFirst { it.id == event.userId }
                            if (index != null){
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                    is IncomingCallEvent -> {
                        // An accepted hand: the caller's row redraws without its accept control.
                        val index = adapter?.getRooms()?.indexOfFirst { it.id == event.callerId }
                        // The index check skips rebinding when no row has the caller's id.
                        if (index != null && index >= 0) adapter?.notifyItemChanged(index)
                    }
                    is RemoteInvitationEvent -> {
                        if ( event.invitation?.callerId.isNotEmpty()){
                            val index =adapter?.getRooms()?.indexOfFirst { it.id == event.invitation?.callerId }
                            if (index != null){
                                // The invitation travels as a payload, but the adapter overrides
                                // only the two-argument bind, so the row is rebound in full from
                                // ChatSingleton.
                                adapter?.notifyItemChanged(index,event.invitation)
                            }
                        }
                    }
                    is CallEndedEvent -> {
                    }
                }
            }, {
                // An error ends this subscription, so after logging no further bus events are
                // handled.
                ErrorLogger.logError(Exception(it.message))
            })
        )
    }

    override fun onDestroy() {
        // After dispose, anything later added to the container is disposed at once, so this waits
        // until the fragment itself is gone.
        if(!disposables.isDisposed){
            disposables.dispose()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // clear stops both subscriptions, whose callbacks call requireView, while leaving the
        // container usable for new additions.
        disposables.clear()
        super.onDestroyView()
    }
}
