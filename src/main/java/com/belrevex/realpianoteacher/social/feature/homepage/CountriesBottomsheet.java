/*
 * Uses a bare ListView as the sheet's whole view and fills it from the activity's MainViewModel
 * once the countries reply has status 200. A tap hands the tapped country to the activity through
 * ICountriesInterface, then asks it to close the sheet, so the host activity must implement that
 * interface.
 */
package com.belrevex.realpianoteacher.social.feature.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * The countries that have recordings, from the server; picking one hands it to the host (the
 * Piano Party home), which shows that country's recordings under Nearby and closes the sheet.
 */
public class CountriesBottomsheet extends BottomSheetDialogFragment {

    public interface ICountriesInterface {
        void dismissSheet();

        void onGetCountry(String countryName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = (ListView) view;
        // Scoped to the activity, so the sheet shares the MainViewModel instance that the host
        // screen holds rather than creating its own.
        MainViewModel viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory()).get(MainViewModel.class);
        // Observed with the view's lifecycle, so a reply that arrives after the sheet's view is
        // gone is not delivered.
        viewModel.getPianoCountries().observe(getViewLifecycleOwner(), response -> {
            // Any other status leaves the list empty, with no message shown.
            if (response.getStatus() == 200) {
                List<String> countries = response.getCountries();
                list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, countries));
                list.setOnItemClickListener((parent, row, position, id) -> {
                    // The cast throws ClassCastException if the host activity does not implement
                    // ICountriesInterface.
                    ICountriesInterface host = (ICountriesInterface) requireActivity();
                    host.onGetCountry(countries.get(position));
                    host.dismissSheet();
                });
            }
        });
    }
}
