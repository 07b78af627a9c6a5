/*
 * Lists the doctor notes of locally stored appointments in a RecyclerView, numbered in list order,
 * or shows a no-record text when the appointment table returns null or an empty list. The header's
 * add icon, which belongs to the host activity, clears the fragment back stack and replaces
 * content_frame with FragAppointments. Rows are bound through data binding, and the adapter keeps
 * the list it was given.
 */
package com.health.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.health.R;
import com.health.database.Tbl_Appointment;
import com.health.databinding.FragRecommendationListBinding;
import com.health.databinding.RowRecommendationBinding;
import com.health.model.Model_Appointment;

import java.util.ArrayList;

/**
 * use to display Doctor Recommendation
 */
public class FragRecommendationListBase extends Fragment {
    /**
     * Binding for frag_recommendation_list, created in onCreateView from the inflated root; init
     * reads the RecyclerView and the no-record text through it.
     */
    FragRecommendationListBinding mBinding;
    Activity mActivity;
    private ImageView imgAdd;
    LinearLayoutManager mLayoutManager;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_recommendation_list, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        mActivity = getActivity();
        // Called after mBinding and mActivity are set, since init depends on the binding.
        init();

        return rootView;
    }

    private void init() {
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);

        mBinding.recommenditionRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recommenditionRecyclerview.setLayoutManager(mLayoutManager);

        // The table is read only when the view is created, so later appointment changes appear
        // only after the view is built again.
        ArrayList<Model_Appointment> listAppointmentRecomendation = Tbl_Appointment.SelectAllAppointmentList();
        if (listAppointmentRecomendation != null && listAppointmentRecomendation.size() > 0) {
            setDisplayRecomendationList(listAppointmentRecomendation);
        } else {
            mBinding.recommenditionRecyclerview.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        }
        // Replaces any listener the shared header icon had from a previous screen.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragAppointments fragAppointments = new FragAppointments();
                call_setDrawerFragment(fragAppointments, null);
            }
        });

    }

    private void call_setDrawerFragment(Fragment fragment, Bundle Args) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE empties the whole back stack, so
        // the new fragment sits on a single back-stack entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Args may be null; the add icon passes null.
        fragment.setArguments(Args);
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setDisplayRecomendationList(ArrayList<Model_Appointment> listAppointmentRecomendation) {
        if (listAppointmentRecomendation != null && listAppointmentRecomendation.size() != 0) {
            // A new adapter is built around the given list on each call rather than refreshing an
            // existing one.
            AdptRecommendation adptRecommendation = new AdptRecommendation(getActivity(), listAppointmentRecomendation);
            mBinding.recommenditionRecyclerview.setAdapter(adptRecommendation);
            adptRecommendation.notifyDataSetChanged();
        }
    }

    public class AdptRecommendation extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity mActivity;
        ArrayList<Model_Appointment> mListAppointment;

        public AdptRecommendation(Activity baseActivity, ArrayList<Model_Appointment> list) {
            mActivity = baseActivity;
            mListAppointment = list;
        }

        public int getItemCount() {
            // Reports zero rows for a null list instead of failing.
            return mListAppointment == null ? 0 : mListAppointment.size();
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recommendation, parent, false);
            RecyclerView.ViewHolder holder = new VitalHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            final Model_Appointment recomendationDetail = mListAppointment.get(pos);
            VitalHolder vitalHolder = (VitalHolder) holder;

            // Positions are shown 1-based: position 0 is shown as "1.  ", position 4 as "5.  ".
            vitalHolder.mBinding.rowDoctornoteNumber.setText((pos + 1) + ".  ");
            vitalHolder.mBinding.rowDoctornote.setText(recomendationDetail.DoctorNotes);
        }

        public class VitalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            RowRecommendationBinding mBinding;

            public VitalHolder(View itemView) {
                super(itemView);
                mBinding = DataBindingUtil.bind(itemView);
                // The row binding is also stored as the item view's tag, so code holding only the
                // view can get the binding back.
                itemView.setTag(mBinding);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
            }

            public ViewDataBinding getBinding() {
                return mBinding;
            }
        }
    }
}
