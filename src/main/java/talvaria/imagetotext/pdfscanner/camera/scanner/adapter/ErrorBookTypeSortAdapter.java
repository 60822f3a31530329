/*
 * Shows error-book types in a RecyclerView and lets the user reorder them by dragging. The drag
 * helper calls onItemSelected when a row is picked up, which enlarges it. It then calls onItemMove
 * for each step, which moves the bean inside the list, tells the RecyclerView, flags the editing
 * activity's order as changed and shrinks the row. The list passed to the constructor is the one
 * reordered, so whoever holds it sees the new order.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.adapter;

import app.list.ItemDragListener;

import app.ui.callbacks.ErrorBookTypeListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SkinUtils;

import app.log.Logger;

import talvaria.imagetotext.pdfscanner.camera.scanner.activity.ErrorBookTypeEditActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.ErrorBookTypeBean;

import com.prilaria.beldavio.scanner.R;

import java.util.List;

public final class ErrorBookTypeSortAdapter extends RecyclerView.Adapter implements ItemDragListener {
    public final Context context;
    /**
     * Kept as the same list object the caller passed; its order is the on-screen order, and
     * onItemMove rearranges it in place.
     */
    public final List<ErrorBookTypeBean> bookTypes;

    /**
     * When set, it has to be an ErrorBookTypeListener, since onItemMove casts it to reach the
     * activity; left null, moves still happen but nothing is flagged.
     */
    public OnMoveEndListener moveEndListener;

    public OnItemDragListener dragListener;

    public interface OnMoveEndListener {
    }

    public interface OnItemDragListener {
    }

    public ErrorBookTypeSortAdapter(Context context, List<ErrorBookTypeBean> bookTypes) {
        this.context = context;
        this.bookTypes = bookTypes;
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        // Enlarges the picked-up row by 20% in both directions to show it is being dragged.
        viewHolder.itemView.setScaleX(1.2f);
        viewHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemReleased(RecyclerView.ViewHolder viewHolder) {
        // Returns the row to normal size; onItemMove also calls this after each move step.
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // Positions outside the list, -1 included, are skipped, and no move is made. The item is
        // still shrunk back to normal size below.
        if (fromPosition >= 0 && toPosition >= 0 && fromPosition < bookTypes.size() && toPosition < bookTypes.size()) {
            // Removing and then inserting gives the order RecyclerView expects from
            // notifyItemMoved: for [A, B, C, D] moving 0 to 2, removing A gives [B, C, D] and
            // inserting at 2 gives [B, C, A, D], so A ends at index 2.
            ErrorBookTypeBean removeBean = bookTypes.get(fromPosition);
            bookTypes.remove(fromPosition);
            bookTypes.add(toPosition, removeBean);

            // Only the moved row is animated, rather than the whole list being rebound.
            notifyItemMoved(fromPosition, toPosition);

            OnMoveEndListener listener = moveEndListener;
            if (listener != null) {
                ErrorBookTypeListener typeListener = (ErrorBookTypeListener) listener;
                Logger.dump("onMoveEnd start-> " + fromPosition + " end -> " + toPosition);
                ErrorBookTypeEditActivity activity = typeListener.activity;
                Logger.dump("onMoveEnd list-> " + activity.typeList.toString());
                // mark the order as changed
                activity.orderChanged = true;
            }
        }

        onItemReleased(viewHolder);
    }

    @Override
    public int getItemCount() {
        return bookTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        int adapterPosition = itemViewHolder.getAdapterPosition();
        ErrorBookTypeBean errorBookType = bookTypes.get(adapterPosition);

        itemViewHolder.titleView.setText(errorBookType.title);
        // Rows whose bean has canEdit false lose the edit controls, and GONE also removes the
        // space they would take.
        itemViewHolder.editContainer.setVisibility(
                errorBookType.canEdit ? View.VISIBLE : View.GONE);

        itemViewHolder.moveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        itemViewHolder.moveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets layout params from
        // the parent while RecyclerView does the attaching.
        View inflate = LayoutInflater.from(context).inflate(R.layout.fd, parent, false);
        // Skin styling is applied once per created row, not on every bind.
        SkinUtils.applySkin(context, inflate);
        return new ItemViewHolder(inflate);
    }

    /**
     * Caches the row's title and three controls, looked up by id once when the row is created.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView moveUpButton;
        public final ImageView moveDownButton;
        public final LinearLayout editContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.agj);
            moveUpButton = itemView.findViewById(R.id.w1);
            moveDownButton = itemView.findViewById(R.id.w0);
            editContainer = itemView.findViewById(R.id.zj);
        }
    }
}
