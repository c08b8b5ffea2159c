package com.health.yanhe.third.respond

/**
 * An answer of the partner content service.
 */
class ClassTagRespond
