package com.didi.sdk.the_one_executors.tasks

import java.util.concurrent.Callable

/**
 *  简单的有返回结果的任务
 */
interface TheOneCallable<T>: Callable<T>
