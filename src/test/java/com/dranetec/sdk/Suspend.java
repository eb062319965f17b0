package com.dranetec.sdk;

import com.api.sarathi.BackendTest;

import java.util.function.Function;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Calls the library's suspend functions from Java (tests and the example run on the main looper's thread). */
final class Suspend {
  private Suspend() {
  }

  /** Starts the call; the returned holder gets its result once it resumes (at once if it never suspends). */
  static Object[] call(Function<Continuation<Object>, Object> function) {
    Object[] result = {null};
    Object returned = function.apply(new Continuation<Object>() {
      @Override
      public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
      }

      @Override
      public void resumeWith(Object value) {
        ResultKt.throwOnFailure(value);
        result[0] = value;
      }
    });
    if (returned != IntrinsicsKt.getCOROUTINE_SUSPENDED()) result[0] = returned;
    return result;
  }

  /** Runs the call and the main looper (where the server's replies arrive) until it gives its result. */
  static Object await(Function<Continuation<Object>, Object> function) {
    Object[] result = call(function);
    BackendTest.waitFor(() -> result[0] != null);
    return result[0];
  }
}
