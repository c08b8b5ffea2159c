package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.FollowUserInfok;

/**
 * Binds a FollowUserInfok user to variable slot 31 and has no other bound data.
 */
public final class MineFriendItemBindingModel
        extends j_2
        implements k0_2,
        ModelMarker3 {

    public x0_2<MineFriendItemBindingModel, j_2.a_2> visibilityStateChangedListener;

    public FollowUserInfok user;

    @Override public  void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }


    @Override
    public  void b0(ViewDataBinding binding) {
        binding.v(31, user);

    }


    @Override
    public  void c0(ViewDataBinding binding, u_2 previousModel) {
        if (!(previousModel instanceof MineFriendItemBindingModel)) {
            b0(binding);
            return;
        }
        MineFriendItemBindingModel that = (MineFriendItemBindingModel) previousModel;
        // Change detection relies on FollowUserInfok.equals. Two nulls count as unchanged, so no
        // rebind happens.
        if (user != null ? !user.equals(that.user) : that.user != null) {
            binding.v(31, user);
        }
    }


    public ModelMarker3 setUser(FollowUserInfok user) {
        this.J();
        this.user = user;
        return this;
    }


    /**
     * Passes the literal "add" to F. Unlike setUser, J() isn't called first and no field changes.
     */
    public ModelMarker3 addFriendAction() {
        F("add");
        return this;
    }

    public ModelMarker3 setOnVisibilityStateChangedListener(
            x0_2 listener
    ) {
        this.J();
        visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public  void Q(Object holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MineFriendItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MineFriendItemBindingModel that = (MineFriendItemBindingModel) o;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (user != null ? !user.equals(that.user) : that.user != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // three further slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // A null user adds 0, so it hashes like a user whose hashCode is 0. equals still tells
        // them apart.
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }

    @Override
    public  void i(Object holder, int position) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
        x0_2<MineFriendItemBindingModel, j_2.a_2> listener
                = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.h(this, bindingHolder, position);
        }
    }

    @Override
    public String toString() {
        // The user field is printed under the label "item".
        return "MineFriendItemBindingModel_{"
                + "item=" + user
                + "}"
                + super.toString();
    }


    @Override
    public  int B() {
        return R.layout.mine_friend_item;
    }


    @Override
    public u_2 E(long id) {
        super.E(id);
        return this;
    }


    /**
     * Same effect as E(id), but returns ModelMarker3 so it chains with setUser.
     */
    public ModelMarker3 setItemId(long id) {
        super.E(id);
        return this;
    }


    @Override
    public  void N(int position, Object holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }



    @Override
    public  void M(float x, float y, int scrolledPx, int totalPx,
                               Object holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }


    @Override
    public  void m(Object holder, int position) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }


    @Override
    public  void N(int position, s_2 holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }

    @Override
    public s_2 V(ViewParent parent) {
        return new j_2.a_2();
    }

    @Override
    public  void Y(s_2 holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }
}
