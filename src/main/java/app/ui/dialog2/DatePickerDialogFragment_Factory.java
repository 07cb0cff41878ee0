/*
 * Supplies DatePickerDialogFragment objects to Dagger. create returns a factory whose get
 * delegates to newInstance, which calls the no-argument constructor.
 */
package app.ui.dialog2;

import dagger.internal.Factory;

/**
 * Builds a new DatePickerDialogFragment on every get call.
 */
public final class DatePickerDialogFragment_Factory implements Factory<DatePickerDialogFragment> {
  @Override
  public DatePickerDialogFragment get() {
    return newInstance();
  }

  public static DatePickerDialogFragment_Factory create() {
    return new DatePickerDialogFragment_Factory();
  }

  public static DatePickerDialogFragment newInstance() {
    return new DatePickerDialogFragment();
  }
}
