/*
 * Dependency-free Dagger factory: get delegates to newInstance, so each get returns a separate
 * CoachMarkHelper, and create returns a new factory.
 */
package app.grow.posters.adapter;

import dagger.internal.Factory;

/**
 * Builds a new CoachMarkHelper on every get call.
 */
public final class CoachMarkHelper_Factory implements Factory<CoachMarkHelper> {
  @Override
  public CoachMarkHelper get() {
    return newInstance();
  }

  public static CoachMarkHelper_Factory create() {
    return new CoachMarkHelper_Factory();
  }

  public static CoachMarkHelper newInstance() {
    return new CoachMarkHelper();
  }
}
