/*
 * Backs the settings list. Each ChatItem becomes a row that shows its value as the name, plus a
 * switch or a gradient preview chosen by the item's count field. A tap on a row or on its switch
 * goes to the fragment's onSettingClick with the item and its position, and the item's label
 * decides the action there. SettingsObserver fills the item list, and for dark mode the fragment
 * flips an item in place and then calls notifyDataSetChanged.
 */
package app.settings.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingsFragment;
import app.chat.model.ChatItem;
import app.theme.AppTheme;

import com.welverel.chatfake.text.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SettingsAdapter extends RecyclerView.Adapter {


    /**
     * Cast to SettingsFragment on every click, so it must be of that type.
     */
    public SettingsClickListener listener;
    /**
     * Items in display order; replaced as a whole after loading and edited in place when dark mode
     * is toggled.
     */
    public ArrayList<ChatItem> settings;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_chat, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new SettingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
        }

        Object item = this.settings.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "arrSettings[position]");
        ChatItem chatItem = (ChatItem) item;

        // count chooses the row's extra widget. 1 shows the switch set to the item's enabled
        // state, 2 shows the current gradient, and any other value hides both.
        int viewType = chatItem.count;

        switch(viewType) {
            case 0:
            default:
                ImageView gradientImage = ((SettingsViewHolder) holder).gradientImage;
                Intrinsics.checkExpressionValueIsNotNull(gradientImage, "imgGradientSettings");
                // Both widgets are set on every bind because holders are recycled across row types.
                gradientImage.setVisibility(View.GONE);

                Switch switchView = ((SettingsViewHolder) holder).switchView;
                Intrinsics.checkExpressionValueIsNotNull(switchView, "iconSwitch");
                switchView.setVisibility(View.GONE);
                break;
            case 1:
                switchView = ((SettingsViewHolder) holder).switchView;
                Intrinsics.checkExpressionValueIsNotNull(switchView, "iconSwitch");
                switchView.setVisibility(View.VISIBLE);

                gradientImage = ((SettingsViewHolder) holder).gradientImage;
                Intrinsics.checkExpressionValueIsNotNull(gradientImage, "imgGradientSettings");
                gradientImage.setVisibility(View.GONE);

                ((SettingsViewHolder) holder).switchView.setChecked(chatItem.enabled);
                break;
            // The last case needs no break; it falls through to the shared name and listener code
            // below.
            case 2:
                gradientImage = ((SettingsViewHolder) holder).gradientImage;
                Intrinsics.checkExpressionValueIsNotNull(gradientImage, "imgGradientSettings");
                gradientImage.setVisibility(View.VISIBLE);

                switchView = ((SettingsViewHolder) holder).switchView;
                Intrinsics.checkExpressionValueIsNotNull(switchView, "iconSwitch");
                switchView.setVisibility(View.GONE);

                // The gradient is read from AppTheme at bind time, so a newly picked gradient
                // appears once the row is bound again.
                int[] colors = AppTheme.Companion.getGradientColors();
                AppTheme.Companion.applyGradientBackground(((SettingsViewHolder) holder).gradientImage, colors);
        }


        TextView nameView = ((SettingsViewHolder) holder).nameView;
        Intrinsics.checkExpressionValueIsNotNull(nameView, "txtName");
        nameView.setText(chatItem.value);

        // Both listeners capture this bind's position, which stays correct only until items move
        // without a rebind. The ids 0 and 1 both lead to the same call.
        holder.itemView.setOnClickListener(new SettingsAdapter.ItemOptionClickListener(0, position, this, chatItem));
        ((SettingsViewHolder) holder).switchView.setOnClickListener(new SettingsAdapter.ItemOptionClickListener(1, position, this, chatItem));
    }



    @Override
    public int getItemCount() {
        return this.settings.size();
    }

    /**
     * The list starts empty, so nothing shows until loaded items arrive, and a null listener makes
     * the check throw.
     */
    public SettingsAdapter(SettingsClickListener onListenerSettings) {
        super();

        this.settings = new ArrayList<ChatItem>();

        if (onListenerSettings == null) {
            Intrinsics.checkParameterIsNotNull(onListenerSettings, "onListenerSettings");
        }

        this.listener = onListenerSettings;
    }

    public interface SettingsClickListener {
    }

    /**
     * Carries the bound item and its position to the fragment when the row or its switch is
     * clicked.
     */
    public static final class ItemOptionClickListener implements android.view.View.OnClickListener {

        // 0 for a click on the row, 1 for a click on the switch
        private final int id;
        private final int position;
        private final SettingsAdapter settingsAdapter;
        private final ChatItem chatItem;



        ItemOptionClickListener(int id, int position, SettingsAdapter adapter, ChatItem chatItem) {
            this.id = id;
            this.position = position;
            this.settingsAdapter = adapter;
            this.chatItem = chatItem;
        }

        @Override
        public final void onClick(View it) {
            // Ids other than 0 and 1 do nothing.
            switch (this.id) {
                case 0:
                case 1:
                    ((SettingsFragment) this.settingsAdapter.listener).onSettingClick(this.chatItem, this.position);
                    break;
                default:
                    break;
            }

        }
    }
}
