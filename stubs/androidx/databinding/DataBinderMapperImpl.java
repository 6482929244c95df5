package androidx.databinding;

import android.view.View;

import com.braronix.math.R;
import com.braronix.math.databinding.ItemCourselistBinding;

/**
 * Stand-in for the mapper that data binding generates: the one bound layout, item_courselist.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.item_courselist ? new ItemCourselistBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Every tag gives 0 here, while the generated mapper looks the tag up.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
