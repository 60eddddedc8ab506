// json-server keeps a .js source in memory: the served data starts afresh from db.json each run.
module.exports = () => JSON.parse(JSON.stringify(require('./db.json')))
