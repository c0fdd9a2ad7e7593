/*
 * Shows only the piano-party notifications for the signed-in user inside a MainActivity host,
 * reusing the fragment_notification layout and filling just its notification_recyv list.
 * onViewCreated gets the activity-scoped NotificationViewModel and calls fetchNotification. That
 * method shows the host's progress bar, observes the cached piano LiveData and swaps in a new
 * adapter on status 200. On any other status it shows the host's retry control and clears the
 * cache so the next fetch requests again.
 */
package com.belrevex.realpianoteacher.social.feature.homepage.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.homepage.MainActivity;
import com.belrevex.realpianoteacher.social.model.notification.NotificationResponse;
import com.belrevex.realpianoteacher.social.model.notification.NotificationsItem;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class PianoNotificationFragment extends Fragment {

    /**
     * Captured in onAttach. It serves as the adapter context and, cast to FragmentActivity, as the
     * view model owner.
     */
    Context context;
    NotificationViewModel viewModel;
    private RecyclerView recyclerView;
    NotificationAdapter notificationAdapter;
    List<NotificationsItem> notificationsItemsList = new ArrayList<>();
    TextView textView;


    public PianoNotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }



    public void fetchNotification(){
        try {
            ((MainActivity)getActivity()).showProgressBar();
        }catch (Exception e){

        }
        // The view model is shared per activity, so piano data already loaded there by another
        // fragment is delivered at once, without a new repository call.
        viewModel.getPianoNotification(FirebaseAuth.getInstance().getUid()).observe(getViewLifecycleOwner(), new Observer<NotificationResponse>() {
            @Override
            public void onChanged(NotificationResponse notificationResponse) {

                // The progress bar is hidden before the status check, so it closes on failure as
                // well. Cast and null errors are swallowed.
                try {
                    ((MainActivity)getActivity()).hideProgressBar();
                }catch (Exception e){

                }
                if (notificationResponse.getStatus()== 200){
                    try {
                        ((MainActivity)getActivity()).hideRetry();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Replaces the list rather than appending to it, and creates a new adapter
                    // with the flag true, as the other screens do for piano items.
                    notificationsItemsList.clear();
                    notificationsItemsList.addAll(notificationResponse.getNotifications());
                    notificationAdapter = new NotificationAdapter(context,notificationsItemsList,true);
                    recyclerView.setAdapter(notificationAdapter);
                }
                else{
                    try {
                        ((MainActivity)getActivity()).showRetry();
                    }catch (Exception e){

                    }
                    // Without this reset the getter would keep returning the failed LiveData, and
                    // a retry would replay the same error.
                    viewModel.pianoNotifications = null;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void onViewCreated(@NonNull  View view, @Nullable  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider((FragmentActivity) context,new ViewModelFactory()).get(NotificationViewModel.class);
        recyclerView = view.findViewById(R.id.notification_recyv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        textView = view.findViewById(R.id.default_txt);
        // Called after the views are bound, since the callback writes to recyclerView.
        fetchNotification();
    }
}
