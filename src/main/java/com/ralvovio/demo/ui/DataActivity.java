/*
 * Base Activity that shows one Parcelable item loaded through a view model, whose class is read
 * from the subclass's generic arguments. initData takes an id and an optional ready item from the
 * Intent, registers the observer, then asks the view model to load by that id. Each Success
 * resource replaces the stored item and calls onDataReady.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.ralvovio.presentation.vm.DataViewModel;
import com.ralvovio.presentation.vm.Resource;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Object 加载的 Activity
 */
public abstract class DataActivity<T extends Parcelable, M extends DataViewModel<T, Resource<T>>>
    extends ParentActivity {

  private M viewModel;
  private T data;
  private String dataId;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initData(@Nullable Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    if (getIntent() != null) {
      if (getIntent().hasExtra("id")) {
        setDataId(getIntent().getStringExtra("id"));
      }
      if (getIntent().hasExtra("data")) {
        setData(getIntent().getParcelableExtra("data"));
        onDataReady();
      }
    }

    // The observer is registered before loadData so a result posted by the load is delivered. When
    // the Intent carried "data", onDataReady has already run once and runs again on each later
    // Success.
    getViewModel().observerData(this, this::onResourceChanged);
    loadData();
  }

  protected String getDataId() {
    return dataId;
  }

  protected void loadData() {
    getViewModel().loadData(getDataId());
  }

  protected M getViewModel() {
    if (viewModel == null) {
      // 从泛型参数中找出 ViewModel 的类型
      Type type = getClass().getGenericSuperclass();
      // The concrete subclass must extend DataActivity directly with concrete type arguments, or
      // the ParameterizedType and Class casts throw ClassCastException.
      Type[] types = ((ParameterizedType) type).getActualTypeArguments();
      Class<M> modelClass = null;
      for (Type argument : types) {
        // The last argument whose class name contains "ViewModel" wins.
        if (((Class<?>) argument).getName().contains("ViewModel")) {
          modelClass = (Class<M>) argument;
        }
      }
      viewModel = ViewModelProviders.of(this).get(modelClass);
    }
    return viewModel;
  }

  private void onResourceChanged(Resource<T> resource) {
    if (resource instanceof Resource.Success) {
      Resource.Success<T> result = (Resource.Success<T>) resource;
      setData(result.getData());
      onDataReady();
    }
  }

  protected void setData(T data) {
    this.data = data;
  }

  protected void setDataId(String dataId) {
    this.dataId = dataId;
  }

  protected abstract void onDataReady();
}
