/*
 * Shows two lists of notifications for the signed-in user, social ones and piano ones, inside a
 * MainActivity host that supplies a progress bar and a retry control. Once the view exists,
 * onViewCreated gets a NotificationViewModel scoped to the host activity, sets up both lists and
 * calls fetchNotification. That method observes the social data and, from inside its callback,
 * starts fetchPianoNotification, so the piano request begins only after a social response arrives.
 * On a non-200 status either callback clears the matching cached LiveData in the view model, so
 * the next fetch asks the repository again.
 */
package com.belrevex.realpianoteacher.social.feature.homepage.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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

public class NotificationFragment extends Fragment{

    /**
     * Set in onAttach. It serves as the adapter context and, cast to FragmentActivity, as the
     * owner that scopes the view model.
     */
    Context context;
    NotificationViewModel viewModel;
    private RecyclerView recyclerView,recyclerViewSocial;
    NotificationAdapter notificationAdapter,notificationAdapterSocial;
    /**
     * Holds the piano-party items and is cleared and refilled on each successful response. The
     * social list below is handled the same way.
     */
    List<NotificationsItem> notificationsItemsList = new ArrayList<>();
    List<NotificationsItem> notificationsItemsListSocial = new ArrayList<>();
    TextView textView,pianoParty,social;


    public NotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }





    public void fetchNotification(){
        // The host calls are wrapped because getActivity() is cast to MainActivity. Any exception,
        // such as a cast failure or a null activity, is swallowed, and loading continues without
        // the progress bar.
        try {
            ((MainActivity)getActivity()).showProgressBar();
        }catch (Exception e){

        }
        // The view lifecycle owner removes this observer when the view is destroyed. When the view
        // is created again, a cached LiveData hands its latest value straight to the new observer
        // without a new request.
        viewModel.getNotification(FirebaseAuth.getInstance().getUid()).observe(getViewLifecycleOwner(), new Observer<NotificationResponse>() {
            @Override
            public void onChanged(NotificationResponse notificationResponse) {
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
                    // The list is replaced rather than appended to, and a fresh adapter is set
                    // each time, so repeated emissions do not duplicate rows.
                    notificationsItemsListSocial.clear();
                    notificationsItemsListSocial.addAll(notificationResponse.getNotifications());
                    notificationAdapterSocial = new NotificationAdapter(context,notificationsItemsListSocial,false);
                    recyclerViewSocial.setAdapter(notificationAdapterSocial);
                    // The social header is only ever switched to visible here, never hidden, so an
                    // empty list leaves it as the layout set it.
                    if (notificationsItemsListSocial.size() >0){
                        social.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Dropping the cached LiveData makes the next getNotification call create a
                    // new one from the repository. For example, after a 500 status a later fetch
                    // requests again instead of replaying the 500.
                    viewModel.notifications = null;
                }
                // for piano party
                fetchPianoNotification();
            }
        });
    }



    public void fetchPianoNotification(){


        viewModel.getPianoNotification(FirebaseAuth.getInstance().getUid()).observe(getViewLifecycleOwner(), new Observer<NotificationResponse>() {
            @Override
            public void onChanged(NotificationResponse notificationResponse) {

                if (notificationResponse.getStatus()== 200){
                    try {
                        ((MainActivity)getActivity()).hideRetry();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    notificationsItemsList.clear();
                    notificationsItemsList.addAll(notificationResponse.getNotifications());
                    notificationAdapter = new NotificationAdapter(context,notificationsItemsList,true);
                    recyclerView.setAdapter(notificationAdapter);
                    // An empty successful result shows a short toast that joins the no_result and
                    // piano_party strings with four dots. A non-empty one reveals the piano
                    // header.
                    if (notificationsItemsList.size() == 0){
                        Toast.makeText(context, context.getResources().getString(R.string.no_result)+"...."+context.getResources().getString(R.string.piano_party), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        pianoParty.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    // Only a failed piano request shows the host's retry control. A failed social
                    // request does not.
                    try {
                        ((MainActivity)getActivity()).showRetry();
                    }catch (Exception e){

                    }
                    // Clears the cache so the retry path fetches fresh piano data instead of
                    // replaying this failure.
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
        // Scoping to the host activity means fragments in that activity share this view model and
        // its cached LiveData.
        viewModel = new ViewModelProvider((FragmentActivity) context,new ViewModelFactory()).get(NotificationViewModel.class);
        recyclerView = view.findViewById(R.id.notification_recyv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewSocial = view.findViewById(R.id.notification_social_recyv);
        recyclerViewSocial.setLayoutManager(new LinearLayoutManager(context));

        textView = view.findViewById(R.id.default_txt);
        pianoParty = view.findViewById(R.id.piano);
        social = view.findViewById(R.id.social);
        fetchNotification();
    }
}
