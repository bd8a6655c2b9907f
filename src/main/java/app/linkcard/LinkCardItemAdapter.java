/*
 * Supplies the rows of the card-linking customer list. l(...) inflates item_link_card, finds its
 * seven child views and wraps them in a LinkCardItemHolder. k(...) fills one holder from the
 * CustomerRow at its position: name, initials, a details line, card status and button label, tree
 * line and family-member colours. It then attaches a ClickLambda for that row to the action
 * button. The super constructor receives LinkCardActivity.FACTORY.
 */
package app.linkcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.teldalin.pos.R;
import com.teldalin.pos.ui.customers.LinkCardActivity;
import com.teldalin.pos.ui.customers.TreeLineView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Iterator;

import dialogs.UpdateDialogs;

import app.catalog.CustomerRow;

import databinding.ItemLinkCardBinding;

import app.lambdas.ClickLambda;

import transforms.JoinTransform;

import report.encoders.BitmapUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class LinkCardItemAdapter extends ListAdapter {
    public final LinkCardActivity activity;

    public LinkCardItemAdapter(LinkCardActivity linkCardActivity) {
        super(LinkCardActivity.FACTORY);
        this.activity = linkCardActivity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LinkCardItemHolder linkCardItemHolder = (LinkCardItemHolder) viewHolder;
        // The row is read from this.d.f at position and cast to CustomerRow, so every element
        // there must be one.
        CustomerRow item = (CustomerRow) getItem(position);
        ItemLinkCardBinding rowBinding = linkCardItemHolder.binding;
        LinearLayout linearLayout = (LinearLayout) rowBinding.root;
        Context context = linearLayout.getContext();
        ((TextView) rowBinding.nameView).setText(item.name);
        String[] separators = {" "};
        // item.name and the separator {" "} go to StringsKt.split. A piece is kept in nonBlankWords only
        // when StringsKt.isBlank returns false for it.
        Iterable words = StringsKt.split(item.name, separators, false, 0);
        ArrayList nonBlankWords = new ArrayList();
        Iterator it = words.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (!StringsKt.isBlank((String) next)) {
                nonBlankWords.add(next);
            }
        }
        // Initials from the first two words of the name
        String initials = CollectionsKt.joinToString(CollectionsKt.take(nonBlankWords, 2), "", "", "", -1, "...", new JoinTransform(1));
        // An empty join result becomes "?", so the initials view never shows an empty string.
        if (initials.length() == 0) {
            initials = "?";
        }
        ((TextView) rowBinding.initialsView).setText(initials);
        // The family tag is added only for family members; for anyone else that slot is null.
        String familyTag = item.isFamilyMember ? this.activity.getString(R.string.txt_family_member_tag) : null;
        String username = item.username;
        // A username or phone for which StringsKt.isBlank returns true is replaced by null before the
        // details are joined.
        String shownUsername = StringsKt.isBlank(username) ? null : username;
        String phone = item.phone;
        // Tag, username and phone go through ArraysKt.filterNotNull in that order. They are then joined with
        // two spaces, a middle dot and two spaces.
        String details = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{familyTag, shownUsername, StringsKt.isBlank(phone) ? null : phone}), "  \u00b7  ", "", "", -1, "...", null);
        ((TextView) rowBinding.detailsView).setText(details);
        MaterialButton materialButton = (MaterialButton) rowBinding.actionButton;
        TextView textView = (TextView) rowBinding.statusView;
        String card = item.card;
        // Both branches set the text, text colour, background and button label, so a recycled
        // holder never keeps the badge or label of a previous row.
        if (card != null) {
            textView.setText(this.activity.getString(R.string.txt_card_assigned_label, card));
            textView.setTextColor(ContextCompat.getColor(context, R.color.md_theme_onSecondaryContainer));
            textView.setBackgroundResource(R.drawable.bg_status_badge);
            materialButton.setText(R.string.link_btn_change);
        } else {
            textView.setText(R.string.txt_no_card_assigned);
            textView.setTextColor(ContextCompat.getColor(context, R.color.md_theme_onSurfaceVariant));
            textView.setBackground(null);
            materialButton.setText(R.string.link_btn_assign);
        }
        // Badge padding is 8 times the display density, truncated to int, and applies only when
        // there is a card. Density 2.0 gives 16 px, 1.75 gives 14 and 1.5 gives 12; without a card
        // the padding is 0. Top and bottom padding are kept.
        int horizontalPadding = card != null ? (int) (8 * this.activity.getResources().getDisplayMetrics().density) : 0;
        textView.setPadding(horizontalPadding, textView.getPaddingTop(), horizontalPadding, textView.getPaddingBottom());
        boolean nested = item.nested;
        TreeLineView treeLineView = (TreeLineView) rowBinding.treeLine;
        // 8 (View.GONE) hides the tree line for rows that are not nested, and 0 (View.VISIBLE)
        // shows it. setLast is still called from lastInFamily either way.
        treeLineView.setVisibility(!nested ? 8 : 0);
        treeLineView.setLast(item.lastInFamily);
        boolean familyMember = item.isFamilyMember;
        // Card background, stroke colour and initials background all switch on isFamilyMember.
        int cardColor = ContextCompat.getColor(context, familyMember ? R.color.md_theme_onSecondary : R.color.md_theme_onSurfaceContainer);
        MaterialCardView materialCardView = (MaterialCardView) rowBinding.cardView;
        materialCardView.setCardBackgroundColor(cardColor);
        materialCardView.setStrokeColor(ContextCompat.getColor(context, familyMember ? 2131034221 : R.color.md_theme_outlineVariant));
        ((TextView) rowBinding.initialsView).setBackgroundResource(familyMember ? R.drawable.bg_initials_secondary : R.drawable.bg_initials_circle);
        // This is set on every bind, so the button's ClickLambda carries the activity, 4 and the
        // row now shown. 700L goes to UpdateDialogs.setThrottledClick.
        UpdateDialogs.setThrottledClick(materialButton, 700L, new ClickLambda(this.activity, 4, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        J4.k_2.e(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_link_card, viewGroup, false);
        // missingId is set to each ID before its lookup. So when findChildViewById returns null,
        // the exception below names that view.
        int missingId = R.id.cardView;
        MaterialCardView materialCardView = (MaterialCardView) BitmapUtils.findChildViewById(inflate, R.id.cardView);
        if (materialCardView != null) {
            missingId = R.id.card_status_view;
            TextView textView = (TextView) BitmapUtils.findChildViewById(inflate, R.id.card_status_view);
            if (textView != null) {
                missingId = R.id.details_view;
                TextView textView2 = (TextView) BitmapUtils.findChildViewById(inflate, R.id.details_view);
                if (textView2 != null) {
                    missingId = R.id.initials_view;
                    TextView textView3 = (TextView) BitmapUtils.findChildViewById(inflate, R.id.initials_view);
                    if (textView3 != null) {
                        missingId = R.id.link_btn;
                        MaterialButton materialButton = (MaterialButton) BitmapUtils.findChildViewById(inflate, R.id.link_btn);
                        if (materialButton != null) {
                            missingId = R.id.name_view;
                            TextView textView4 = (TextView) BitmapUtils.findChildViewById(inflate, R.id.name_view);
                            if (textView4 != null) {
                                missingId = R.id.tree_line;
                                TreeLineView treeLineView = (TreeLineView) BitmapUtils.findChildViewById(inflate, R.id.tree_line);
                                if (treeLineView != null) {
                                    return new LinkCardItemHolder(new ItemLinkCardBinding((LinearLayout) inflate, materialCardView, textView, textView2, textView3, materialButton, textView4, treeLineView));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returns null; the message ends with that
        // view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
