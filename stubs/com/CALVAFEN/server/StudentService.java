package com.CALVAFEN.server;

/** The college server replacement's services for student academics: profile, attendance, lectures, assignments, results, library, fees, bus routes, notices, events, feedback, marksheet. */
class StudentService {

    StudentService(CollegeServer server) {
    }
}
