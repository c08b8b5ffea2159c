/*
 * Turns questionnaire answers into a risk score from 0 to 100. Values are taken in the map's
 * iteration order, some are log-transformed, and four products with the first value are appended.
 * A weighted sum against the gender-selected coefficients then feeds the formula below.
 */
package com.health.yanhe.healthanalysis

import logging.Logger3 as Logger
import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.roundToInt

object HealthAnalysisUseCase {


    /**
     * 根据答卷结果计算风险指数
     * @param gender 选择系数组 0 或 1
     * @param param 各项答卷数值，按顺序参与计算
     * @return 0 -- 100 风险指数
     */
    fun nzCalculate(gender: Int, param: Map<String, Number>): Int {
        val sparam = doubleArrayOf(31.97, 27.39, 26.15, 0.62, -0.69, -0.71, 3.96, 0.36, 0.48, -0.16, 6.22, -6.02, -5.73, -0.94, -1.53)
        val v_param = sparam.asList()

        val fparam = doubleArrayOf(24.87, 20.71, 19.98, 0.06, -0.22, 1.48, 0.49, 0.57, 0.54, 0.0, 0.0, -4.53, -4.36, 0.0, 0.0, 0.0, 0.0)
        val logn_um = fparam.asList()

        val logn_b = mapOf("0" to 140.68, "1" to 117.26)

        val logn_s = mapOf("0" to 0.97, "1" to 0.99)

        val result_params = param.values.map { it.toDouble() }.toDoubleArray()
        val l = result_params.size
        val strl = result_params.joinToString(" ") { it.toString() }
        println(strl)

        // 每隔 6 项取自然对数
        for (i in 0 until l step 6) {
            val pp = result_params[i]
            result_params[i] = Math.log(pp)
        }

        // 追加与第 0 项的交互项
        val v1 = result_params + doubleArrayOf(
            result_params[0] * result_params[1],
            result_params[0] * result_params[2],
            result_params[0] * result_params[6],
            result_params[0] * result_params[10]
        )
        // zip stops at the shorter list, so only as many terms are summed as both sides have.
        val sum = (if (gender == 0) v_param else logn_um).zip(v1.toList()).sumOf {
            (it.first * it.second)
        }
        // Example: if sum equals the gender 0 base of 140.68, exp(0) is 1 and risk is 1 - 0.97 =
        // 0.03, returned as 3. Gender values other than 0 or 1 fail the map lookup here.
        val risk = 1 - logn_s[gender.toString()]!!
            .pow(exp(sum - logn_b[gender.toString()]!!))
        Logger.log("xlxgrisk $risk ")

        return (risk * 100).roundToInt()
    }

}
