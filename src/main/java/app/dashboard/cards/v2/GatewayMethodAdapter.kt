/*
 * Lists payment methods, each with a name and an icon, and passes the tapped method to
 * onItemListener. The view holder is an inner class, so its click handler looks up the method in
 * the adapter's current list by position. It does not keep the item it was last bound to.
 */
package app.dashboard.cards.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentMethodBinding
import app.util.ViewUtils.loadImageWithDrawable
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.bundlerecommendation.GatewayMethodModel

class GatewayMethodAdapter(
    private val methods: ArrayList<GatewayMethodModel>,
    private val onItemListener: (GatewayMethodModel) -> Unit
) : RecyclerView.Adapter<GatewayMethodAdapter.GatewayMethodViewHolder>() {

    override fun getItemCount(): Int = methods.size

    override fun onBindViewHolder(holder: GatewayMethodViewHolder, position: Int) {
        holder.bind(methods[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GatewayMethodViewHolder {
        val binding = PaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GatewayMethodViewHolder(binding)
    }

    inner class GatewayMethodViewHolder(
        private val binding: PaymentMethodBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder and is reused across rebinds, which is why it
            // reads the position at tap time.
            itemView.setOnClickListener {
                // absoluteAdapterPosition is -1 while an item is being removed; the tap then does
                // nothing.
                methods.getOrNull(absoluteAdapterPosition)?.let { onItemListener.invoke(it) }
            }
        }

        /**
         * The gray image drawable is passed along with the icon URL. The name is set straight from
         * methodName.
         */
        fun bind(method: GatewayMethodModel) {
            with(binding) {
                paymentType.text = method.methodName
                loadImageWithDrawable(paymentIcon, method.imageUrl, ContextCompat.getDrawable(itemView.context,
                    R.drawable.ic_image_gray))
            }
        }
    }



}
