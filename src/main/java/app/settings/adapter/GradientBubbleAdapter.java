/*
 * Shows gradient swatches in a RecyclerView, each swatch being an int array of colors. Binding a
 * row paints its swatch through AppTheme and gives it a GradientClickListener that holds the row's
 * colors and position. That listener reports the choice to the click listener passed to the
 * constructor. The gradient list starts out empty.
 */
package app.settings.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;
import app.theme.AppTheme;

import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.view.SquareImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GradientBubbleAdapter extends RecyclerView.Adapter {

    public interface OnGradientClickListener {

    }
    /**
     * GradientClickListener casts this to SettingsFragment, so it must be of that type.
     */
    public GradientBubbleAdapter.OnGradientClickListener clickListener;
    /**
     * Each entry holds the colors of one swatch, and the list's size is the item count.
     */
    public final ArrayList<int[]> gradients;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "p0");
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gradient_bubble, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new GradientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
        }

        // The same array object paints the swatch and goes to the click handler, so both see the
        // same colors.
        final Object item = this.gradients.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "arrRowRecycleView[position]");
        final int[] colors = (int[]) item;
        AppTheme.Companion.applyGradientBackground(((GradientViewHolder) holder).gradientView, colors);
        holder.itemView.setOnClickListener(new GradientClickListener(this, colors, position));
    }



    @Override
    public int getItemCount() {
        return this.gradients.size();
    }

    /**
     * The listener is required; the check throws when it is null.
     */
    public GradientBubbleAdapter(GradientBubbleAdapter.OnGradientClickListener mClickListener) {
        gradients = new ArrayList();


        if (mClickListener == null) {
            Intrinsics.checkParameterIsNotNull(mClickListener, "mClickListener");
        }

        clickListener = mClickListener;
    }

    public static final class GradientViewHolder extends RecyclerView.ViewHolder {


        public ImageView gradientView;



        public GradientViewHolder(View itemView) {
            super(itemView);

            if (itemView == null) {
                Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            }


            // The layout's swatch is a SquareImageView but is stored as a plain ImageView.
            this.gradientView = (SquareImageView) itemView.findViewById(ViewIds.view_gradient_bubble);
        }
    }
}
