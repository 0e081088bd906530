package com.didi.sdk.the_one_executors.tasks

/**
 *  简单的无返回结果的任务
 */
interface TheOneJob : Runnable {

}
