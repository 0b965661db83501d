package fr.sydabex.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * An adapter over a mixed list of items. Each item class gets its own view type through addView;
 * an item whose class is not registered uses the factory of its nearest registered superclass.
 */
public class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<Object> data = new ArrayList<>();

    // Not written by the adapter itself: subclasses post their data here when they change it.
    private final MutableLiveData<List<Object>> liveData = new MutableLiveData<>();

    // The view type of a class is its index in both lists.
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ViewHolderFactory> factories = new ArrayList<>();

    public List<Object> getData() {
        return data;
    }

    /**
     * Replaces the list (kept as given, not copied) and redraws every row.
     */
    public void setData(List<Object> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public MutableLiveData<List<Object>> getLiveData() {
        return liveData;
    }

    /**
     * Registers the factory for items of this class and of its subclasses; registering a class
     * again replaces its factory.
     */
    public void addView(KClass<?> itemClass, ViewHolderFactory factory) {
        Class<?> javaClass = JvmClassMappingKt.getJavaClass(itemClass);
        int index = classes.indexOf(javaClass);
        if (index >= 0) {
            factories.set(index, factory);
        } else {
            classes.add(javaClass);
            factories.add(factory);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> itemClass = data.get(position).getClass();
        for (Class<?> c = itemClass; c != null; c = c.getSuperclass()) {
            int index = classes.indexOf(c);
            if (index >= 0) {
                return index;
            }
        }
        throw new IllegalStateException("No view registered for " + itemClass.getName());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return factories.get(viewType).build(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        factories.get(holder.getItemViewType()).bind(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
