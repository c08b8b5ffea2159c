package com.health.yanhe.pressure.train.viewmodel

/**
 * Steps of a stress-training session: PREPARE (choose minutes, start button), SETTIME (minutes
 * picked), COUNT_DOWN (3 seconds), TRAINING (breathing timer) and FINISHED (result, train again).
 */
enum class TRAIN_STATE {
    PREPARE, SETTIME, COUNT_DOWN, TRAINING, FINISHED
}
