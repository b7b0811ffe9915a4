/*
 * Generic view contract whose only member is a mutable reference to its presenter of type T.
 */
package com.galvimex.dradato.models.mvp

interface BaseView<T> {
    var presenter: T
}
