/*
 * Displays a vertical list of scenes, each row showing a preview image, a 1-based serial number
 * and a nested vertical list of that scene's elements rendered by SceneImageAdapter. All nested
 * lists share one RecycledViewPool, so element views can be reused from one scene row to another.
 * Element edits come back through updateSceneElement, which writes the element into its scene by
 * the parent and child positions it carries and rebinds that scene row.
 */
package app.grow.videos.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.ItemGrowSceneBinding
import app.util.ViewUtils
import co.valmera.app.data.model.grow.videos.Scene
import co.valmera.app.data.model.grow.videos.SceneElement

class SceneAdapter(
    private val listener: SceneImageAdapter.SceneImageListener,
    private var scenes: ArrayList<Scene>?
) : RecyclerView.Adapter<SceneAdapter.SceneViewHolder>() {

    private val sharedPool = RecyclerView.RecycledViewPool()

    override fun getItemCount(): Int = scenes?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder {
        val binding = ItemGrowSceneBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SceneViewHolder(binding)
    }

    /**
     * Both positions must be valid indexes into the current lists. For example,
     * parentAdapterPosition 2 and childAdapterPosition 0 replace the first element of the third
     * scene and rebind row 2. If the list or that scene's elements are null, nothing is replaced
     * but the row is still notified.
     */
    fun updateSceneElement(sceneElement: SceneElement) {
        val parentAdapterPosition = sceneElement.parentAdapterPosition
        val adapterPosition = sceneElement.childAdapterPosition
        scenes
            ?.get(parentAdapterPosition)
            ?.sceneElements
            ?.set(adapterPosition, sceneElement)
        notifyItemChanged(sceneElement.parentAdapterPosition)
    }

    override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
        // Positions are 0-based, so the first row shows "1".
        holder.binding.serialNumber.text = "${position + 1}"
        scenes?.get(position)?.let { holder.bind(it) }

        val elementRecyclerView = holder.binding.sceneElements
        elementRecyclerView.layoutManager = LinearLayoutManager(
            elementRecyclerView.context,
            RecyclerView.VERTICAL,
            false
        ).apply {
            val sceneElementsCount = scenes
                ?.get(position)
                ?.sceneElements
                ?.size
                ?: 0
            // Prefetches as many nested rows as the scene has elements. The count is 0 when the
            // scene or its element list is null.
            initialPrefetchItemCount = sceneElementsCount
        }
        // A fresh child adapter and layout manager are built on every bind, so a rebind triggered
        // by updateSceneElement shows the replaced element.
        elementRecyclerView.adapter = SceneImageAdapter(
            scenes
                ?.get(position)
                ?.sceneElements)
            .apply {
                setListener(listener)
            }
        elementRecyclerView.setRecycledViewPool(sharedPool)

        // The ruler is hidden after the last scene
        holder.binding.verticalRuler.visibility =
            (position + 1 != scenes?.size).visibilityFromBoolean()
    }

    class SceneViewHolder(
        val binding: ItemGrowSceneBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(scene: Scene) {
            ViewUtils.loadImage(binding.backgroundImage, scene.scenePreview)
        }
    }
}
