package account

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias RemoveAccountConfirmDialog = account.ConfirmRemoveAccountDialog
// The assignment reducer's third dependency, by the place its twin TicketAssignReducer (DefinitionLambda) builds it with: the tickets refresh quota.
typealias AccountManager = network.quota.RefreshQuotaInterceptor
