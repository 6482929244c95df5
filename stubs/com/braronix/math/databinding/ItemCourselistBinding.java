package com.braronix.math.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braronix.math.R;
import com.braronix.math.bean.CourseDo;

/**
 * Stand-in for the class that data binding generates from item_courselist: its views, and the
 * course variable bound to the course name.
 */
public class ItemCourselistBinding extends ViewDataBinding {
    public final ImageView coverImage;
    public final TextView freeTxt;
    public final LinearLayout itemLayout;
    private final TextView courseName;
    private CourseDo course;
    private boolean dirty;

    public ItemCourselistBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        coverImage = root.findViewById(R.id.cover_image);
        freeTxt = root.findViewById(R.id.free_txt);
        itemLayout = root.findViewById(R.id.item_layout);
        courseName = root.findViewById(R.id.course_name);
    }

    public CourseDo getCourse() {
        return course;
    }

    public void setCourse(CourseDo course) {
        this.course = course;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Always false in this stub, so the course is bound only through setCourse; a generated
     * binding sets it for BR.course and returns true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        courseName.setText(course == null ? null : course.getCourseName());
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
