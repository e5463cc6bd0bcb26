/*
 * Shows the history screen. SettingsView holds the chosen table, and each of its refreshes swaps
 * in that table's HistoryView and points SelectionView at the new list's adapter.
 */
package app.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jee.calc.shopping.R;

/** The history screen: the table chosen in its settings row, listed with the two fields picked. */
public class HistoryFragment extends Fragment {
    private SettingsView settingsView;
    private SelectionView selectionView;
    private ViewGroup listHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.menu_history);
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        settingsView = root.findViewById(R.id.history_settings);
        selectionView = root.findViewById(R.id.history_selection);
        listHolder = root.findViewById(R.id.history_holder);
        // Hooked up before the first refresh so the stored table is shown straight away.
        settingsView.onRefresh = this::showTable;
        settingsView.refresh();
        return root;
    }

    private void showTable() {
        HistoryView view = HistoryView.forTable(getActivity(), settingsView.settings.index);
        // Only one list is held at a time; the old one is dropped before the new one is added.
        listHolder.removeAllViews();
        listHolder.addView(view);
        selectionView.adapter = view.adapter;
    }
}
